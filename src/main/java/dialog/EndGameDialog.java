/*
 * Builds the full-screen panel shown when a level ends. It has a title row and a second row with a
 * retry button, a win or lose icon and a next-level button. The status passed in picks the icon,
 * the title text, the ResultBanner animation and whether the next-level button is shown at all.
 * The next-level handler moves to the following map in the level list, unlocking and saving it if
 * needed, or fades this panel and shows the thank-you popup after the last map. Retry pushes a
 * fresh GameScreen for the same map.
 */
package dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

import app.circuit.LevelRules;
import core.GameApp;
import core.SaveState;
import core.SoundManager;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.PopupController;
import app.screen.TransitionEffect;
import app.screens.GameScreen;
import com.badlogic.gdx.utils.XmlReader;

public class EndGameDialog extends Table {

    public EndGameDialog(final BlurredScreen blurred, final TiledMap level, LevelRules.LevelStatus status) {
        // Padding comes from the owner screen's insets, so the content stays inside the reserved
        // screen edges.
        Insets p = blurred.owner.insets;
        pad(p.getTop(), p.getLeft(), p.getBottom(), p.getRight());
        Skin skin = GameApp.instance().skins.scene;
        // Every caption below is read from the "menuWin" element of the strings table.
        XmlReader.Element txt = GameApp.instance().strings.getTable().getChildByName("menuWin");

        // background
        background(new Image(skin, "background").getDrawable());
        setColor(0.94f,0.94f,0.87f, 1f);

        // Next level button
        ImageTextButton btnNextLevel = new ImageTextButton(txt.get("btnNGame1")+"\n"+txt.get("btnNGame2"), skin, "btnNextGame");
        // The default child layout is cleared and rebuilt so the label sits left of the image,
        // padded 20 below and 10 to the right.
        btnNextLevel.clearChildren();
        btnNextLevel.add(btnNextLevel.getLabel()).pad(0,0,20,10);
        btnNextLevel.add(btnNextLevel.getImage());
        btnNextLevel.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent cEvent, Actor button) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                // goto nextLevel
                ArrayList<TiledMap> levels = GameApp.instance().levels.levelList;
                // If the map is not in the list, indexOf gives -1 and newlevel becomes 0, the
                // first map. With five maps and the current one at index 4, newlevel is 5, which
                // reaches the size and takes the thank-you branch.
                int newlevel = levels.indexOf(level)+1;
                if (newlevel>=levels.size()) {
                    fadeOut(); // fade this popup
                    blurred.popups.showInfo(PopupController.PopupType.THANK, false);
                }
                else { // goto the next level
                    // This compares against the saved level before setLevel below changes it.
                    // Replaying an earlier map therefore unlocks nothing new.
                    if (newlevel>SaveState.get().level)
                        blurred.owner.prefs.unlockLevel(newlevel); // level passed, update preferences
                    // Pushing a new GameScreen with 0.85 passes true as the third argument, while
                    // retry passes the current layers state.
                    blurred.owner.pushScreen(new GameScreen(blurred.owner, levels.get(newlevel), true), 0.85f);
                    SaveState.get().setLevel(newlevel);
                    blurred.owner.levelListener.onLevelUp(newlevel);
                }
            }
        });

        // repetir nivel
        ImageTextButton doTryAgain = new ImageTextButton(txt.get("btnPAgain1")+"\n"+txt.get("btnPAgain2"), skin, "btnPlayAgain");
        // Here row() stacks the label above the image instead of beside it.
        doTryAgain.clearChildren();
        doTryAgain.add(doTryAgain.getLabel()).padBottom(10).row();
        doTryAgain.add(doTryAgain.getImage());
        // The button starts fully transparent, waits 1.9 s, then fades in over 0.5 s, reaching
        // full opacity at 2.4 s. The icon finishes scaling at 2.1 s (1.6 + 0.5).
        doTryAgain.addAction(Actions.sequence(Actions.alpha(0.00f), Actions.delay(1.9f), Actions.fadeIn(0.5f)));
        doTryAgain.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent cEvent, Actor button) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                blurred.owner.pushScreen( new GameScreen(blurred.owner, level, blurred.owner.layers.isActive()), .75f);
            }
        });

        // title
        Label title = new Label("", skin, "title");
        // The title spans the three cells of the button row beneath it.
        add(title).pad(20).colspan(3).row();

        // botões
        add(doTryAgain).pad(0,30,70,0);

        // icone
        Actor img;
        if (status==LevelRules.LevelStatus.WIN) {
            img = new Image(skin, "venceu");
            // With the origin at the centre, the scale actions grow the icon from its middle
            // rather than its corner.
            img.setOrigin(img.getWidth()/2, img.getHeight()/2); // ancora central
            img.addAction(Actions.sequence(
                    Actions.scaleTo(0,0),
                    Actions.delay(1.6f),
                    Actions.scaleTo(1, 1, .5f, Interpolation.swingOut )
            ));
            title.setText(txt.get("titleWin"));
            btnNextLevel.addAction(Actions.sequence(Actions.alpha(0.00f), Actions.delay(1.9f), Actions.fadeIn(0.5f)));
            // The banner goes on the popup stage, not into this table, so the table layout does
            // not place or size it.
            blurred.popups.stage.addActor(new ResultBanner(txt.get("titleWin"), skin).animateWin());
        }
        else {
            // On a loss the next-level button is both disabled and hidden, so it cannot be clicked
            // even though it is still added to the table.
            btnNextLevel.setDisabled(true);
            btnNextLevel.setVisible(false);
            img = new Image(skin, "perdeu");
            img.setOrigin(img.getWidth()/2, img.getHeight()/2); // ancora central
            img.addAction(Actions.sequence(
                    Actions.scaleTo(0,0),
                    Actions.delay(1.6f),
                    Actions.scaleTo(1, 1, .5f)
            ));
            title.setText(txt.get("titleLost"));
            blurred.popups.stage.addActor(new ResultBanner(txt.get("titleLost"), skin).animateLose());
        }

        //topo
        add(img).expand(); //centralizado

        //meio
        add(btnNextLevel).pad(30);

        //fundo focus
        setFillParent(true);
        // transição
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_DELAY, this);
    }

    /**
     * Called only when the last map is finished, just before the thank-you popup is shown.
     */
    private void fadeOut() {
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }

}
