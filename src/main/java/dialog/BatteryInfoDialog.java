/*
 * Builds a full-screen panel with a title, a close button and two captioned images, all texts read
 * from the menuInfoBattery entry of the shared string table. The close and right-arrow buttons
 * both run closeDialog, which plays a click and starts the REDUZIR_ALPHA effect on this panel.
 * When withInfo is true, the right arrow also asks the screen's popups for INFO_DIODE and passes
 * the flag on. The AMPLIAR_ONDA effect is started on the panel as the last step of construction,
 * after the layout is complete.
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
import app.screen.PopupController;
import app.screen.TransitionEffect;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BatteryInfoDialog extends Table {

    private BlurredScreen screen;

    public BatteryInfoDialog(final BlurredScreen s, final boolean withInfo) {
        super();

        // Pads all four sides by the owner's insets so the content sits within them.
        final Insets insets = s.owner.insets;
        pad(insets.getTop(), insets.getLeft(),
          insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Skin skinElements = GameApp.instance().skins.elements;
        // Each later get on this element must name an existing attribute, since Element.get throws
        // on a missing one.
        final Element bundleMenu = GameApp.instance().strings.getTable().getChildByName("menuInfoBattery");

        screen = s;

        background(new Image(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // The title spans two columns so the close button falls in a third, lining up with the
        // three cells of the next row: two image groups and the arrow.
        add(new Label(bundleMenu.get("title"), skinScene1, "title")).center().top().expandX().colspan(2);

        final Actor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                closeDialog();
            }
        });
        add(closebt).right().pad(10).row();

        // Each group stacks a caption, an image and a description in a single column.
        final Table grupo1 = new Table();
        grupo1.add(new Label(bundleMenu.get("imageTitle1"), skinScene1, "mens")).center().row();
        grupo1.add(new Image(skinElements, "Bateria1")).row();
        grupo1.add(new Label(bundleMenu.get("image1"), skinScene1, "description"));
        add(grupo1).expand();


        final Table grupo2 = new Table();
        grupo2.add(new Label(bundleMenu.get("imageTitle2"), skinScene1, "mens")).center().row();
        grupo2.add(new Image(skinElements, "Bateria2")).row();
        grupo2.add(new Label(bundleMenu.get("image2"), skinScene1, "description"));
        add(grupo2).expand();


        final Actor nextBT = new ImageButton(skinScene1, "btnRight");
        nextBT.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                closeDialog();

                // The closing effect starts before the next popup is requested; with withInfo
                // false the arrow only closes.
                if (withInfo) {
                    s.popups.showInfo(PopupController.PopupType.INFO_DIODE, withInfo);
                }
            }
        });
        add(nextBT).padRight(10);

        // Sizes the table to its parent so the background covers that whole area.
        setFillParent(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_ONDA, this);
    }


    private void closeDialog() {

        SoundManager.instance.play(GameApp.instance().sounds.click);
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
