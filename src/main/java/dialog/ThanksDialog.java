/*
 * Shows a full-screen thank-you panel with a padded heading and close button, a wrapped
 * description and a closing line, texts from the menuThaks strings entry. The close listener plays
 * the click sound and then calls closeDialog, which only starts the REDUZIR_ALPHA effect. Opening
 * starts AMPLIAR once the layout is built.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import core.GameApp;
import core.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.TransitionEffect;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ThanksDialog extends Table {

    private BlurredScreen screen;

    public ThanksDialog(final BlurredScreen s) {
        super();


        // aplicar margem dinamicamente
        final Insets insets = s.owner.insets;
        pad(insets.getTop(), insets.getLeft(),
          insets.getBottom(), insets.getRight());


        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Element bundleMenu = GameApp.instance().strings.getTable().getChildByName("menuThaks");

        screen = s;

        background(new Image(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // Heading and close button share the first row; the padding of 80 surrounds the heading
        // cell on every side.
        add(new Label(bundleMenu.get("title"), skinScene1, "mens")).center().top().expandX().pad(80);

        final Actor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {

                SoundManager.instance.play(GameApp.instance().sounds.click);
                closeDialog();
            }
        });
        // top keeps the close button at the upper edge of its cell, which the heading's padding
        // makes tall.
        add(closebt).right().top().pad(10).row();

        final Label dialogText = new Label(bundleMenu.get("description"), skinScene1, "description");
        // Wrapping needs a fixed line width, which the cell width of 1000 below supplies.
        dialogText.setWrap(true);
        add(dialogText).width(1000).pad(30).row();


        // expand lets this last row take up the remaining space of the table.
        add(new Label(bundleMenu.get("fim"), skinScene1, "mens")).pad(30).expand();


        setFillParent(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR, this);
    }

    private void closeDialog() {

        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }

}
