/*
 * Shows a full-screen prompt asking the player to rate the app, with texts from the menuEvaluate
 * strings entry. The star button sets the rated flag in SaveState, saves, opens the platform store
 * and closes; the dimmed never button sets and saves the same flag without opening the store; the
 * dimmed after button and the close button only close. Each button plays the click sound inside
 * its own listener, because closeDialog here only starts the REDUZIR_ALPHA effect.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import core.GameApp;
import core.SaveState;
import core.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.TransitionEffect;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class EvaluateDialog extends Table {

    private BlurredScreen screen;

    public EvaluateDialog(final BlurredScreen s) {
        super();

        final Insets insets = s.owner.insets;
        pad(insets.getTop(), insets.getLeft(),
                insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Element bundleMenu = GameApp.instance().strings.getTable().getChildByName("menuEvaluate");
        screen = s;

        background(new Image(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // Title and close button form a two-column first row; each later row holds one cell.
        add(new Label(bundleMenu.get("title"), skinScene1, "title")).center().top().expandX();

        final Actor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {

                SoundManager.instance.play(GameApp.instance().sounds.click);
                closeDialog();
            }
        });
        add(closebt).right().pad(10).row();


        final TextButton rate = new TextButton(bundleMenu.get("btn"), skinScene1, "btnEvaluate");
        // Clearing the button's children removes its default label cell, so the stars can be laid
        // out above it before the label is added back.
        rate.clearChildren();
        // Four stars are added in this call and a fifth on the next line, so the label added
        // afterwards spans five columns to sit under all of them.
        rate.add(new Image(skinScene1, "star"), new Image(skinScene1, "star"), new Image(skinScene1, "star"), new Image(skinScene1, "star"));
        rate.add(new Image(skinScene1, "star")).row();
        rate.add(rate.getLabel()).colspan(5);
        rate.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {

                SoundManager.instance.play(GameApp.instance().sounds.click);

                // The flag is saved right away, so the choice is persisted before the store is
                // opened.
                SaveState.get().rated = true;
                SaveState.get().save();

                s.owner.platform.openStore();

                closeDialog();
            }
        });
        add(rate).center().expand().row();

        final Actor never = new TextButton(bundleMenu.get("never"), skinScene1, "btn");
        // Alpha 0.8 dims the two secondary buttons next to the star button.
        never.setColor(1f, 1f, 1f, 0.8f);
        never.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {

                SoundManager.instance.play(GameApp.instance().sounds.click);

                SaveState.get().rated = true;
                SaveState.get().save();

                closeDialog();
            }
        });


        final Actor after = new TextButton(bundleMenu.get("after"), skinScene1, "btn");
        after.setColor(1f, 1f, 1f, 0.8f);
        after.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {

                SoundManager.instance.play(GameApp.instance().sounds.click);

                closeDialog();
            }
        });
        // after is laid out above never even though never is built first; the bottom padding of 50
        // keeps never away from the lower edge.
        add(after).pad(20).left().row();
        add(never).pad(0, 20, 50, 0).left();

        setFillParent(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR, this);
    }

    private void closeDialog() {
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
