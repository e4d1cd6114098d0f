/*
 * Shows a short result caption in a transformable container at a fixed stage point, then removes
 * it. Each animate method plays a sound and resets scale and alpha to zero. It then grows the
 * caption to 1.5x while fading in, holds it, and ends with a shrink (lose) or a large blow-up
 * (win) while fading out. The caller adds the returned container to a stage.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import core.GameApp;
import core.SoundManager;

class ResultBanner {

    private Container<Label> banner;

    ResultBanner(String text, Skin skin) {
        banner = new Container<>(new Label(text, skin, "description"));
        // Transform must be on for the container's scale actions to affect how the label is drawn.
        banner.setTransform(true);
        // Centre of the 1290 by 720 world; the container keeps no size, so the pivot set later is
        // this point and the label grows around it.
        banner.setPosition(645f, 360);
    }

    Container<Label> animateLose() {
        SoundManager.instance.play(GameApp.instance().sounds.lose);
        banner.setOrigin(banner.getWidth()/2, banner.getHeight()/2); // ancora central
        // Starting at zero scale and alpha lets the first parallel step grow and fade it in from
        // nothing.
        banner.setScale(0f);
        banner.setColor(1,1,1,0);
        // Timeline: 0.7 s in, 0.3 s hold, then a 0.6 s shrink with a 0.4 s fade, so the container
        // is removed at 1.6 s.
        banner.addAction(
                Actions.sequence(
                        new ParallelAction(Actions.scaleTo(1.5f, 1.5f, 0.7f, Interpolation.circleOut),Actions.fadeIn(0.7f)),
                        Actions.delay(.3f),
                        new ParallelAction(Actions.scaleTo(0f,0f, 0.6f, Interpolation.circleOut), Actions.fadeOut(0.4f)),
                        Actions.removeActor()
                )
        );
        return banner;
    }

    Container<Label> animateWin() {
        SoundManager.instance.play(GameApp.instance().sounds.win);
        banner.setOrigin(banner.getWidth()/2, banner.getHeight()/2); // ancora central
        banner.setScale(0f);
        banner.setColor(1,1,1,0);
        // The last parallel step lasts 4 s, the scale's duration, so removal comes at 5.0 s. The
        // caption is already invisible after 1.4 s.
        banner.addAction(
                Actions.sequence(
                        new ParallelAction(Actions.scaleTo(1.5f, 1.5f, 0.7f, Interpolation.circleOut),Actions.fadeIn(0.7f)),
                        Actions.delay(.3f),
                        new ParallelAction(Actions.scaleTo(10,10,4f, Interpolation.exp5Out), Actions.fadeOut(0.4f)),
                        Actions.removeActor()
                )
        );
        return banner;
    }


}
