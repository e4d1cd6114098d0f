/*
 * Builds a full-screen panel with three captioned lamp images, texts read from the menuInfoLamp
 * entry of the shared string table. Both the close button and the right arrow call closeDialog,
 * which plays the click sound and starts the REDUZIR_ALPHA effect on the panel. When withInfo is
 * true the arrow also requests the INFO_BATTERY popup from the screen's popups, passing the flag
 * along. The last construction step starts AMPLIAR_ONDA on the laid-out panel.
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

public class LampInfoDialog extends Table {
    private BlurredScreen screen;

    public LampInfoDialog(final BlurredScreen s, final boolean withInfo) {
        super();

        // Padding on all four sides comes from the owner's insets.
        final Insets insets = s.owner.insets;
        pad(insets.getTop(), insets.getLeft(),
                insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Skin skinElements = GameApp.instance().skins.elements;
        // Every key read below, including imageTitle3 and image3, must exist as an attribute here,
        // since Element.get throws on a missing one.
        final Element bundleMenu = GameApp.instance().strings.getTable().getChildByName("menuInfoLamp");

        screen = s;

        background(new Image(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // The title spans three columns so the close button takes the fourth, lining up with the
        // next row's three lamp groups and the arrow.
        add(new Label(bundleMenu.get("title"), skinScene1, "title")).center().top().colspan(3);

        final Actor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                closeDialog();
            }
        });
        add(closebt).right().pad(10).row();



        // Each lamp group stacks its caption, image and description in one column.
        final Table lamp1 = new Table();
        lamp1.add(new Label(bundleMenu.get("imageTitle1"), skinScene1, "mens")).center().row();
        lamp1.add(new Image(skinElements, "Lamp1")).row();
        lamp1.add(new Label(bundleMenu.get("image1"), skinScene1, "description"));
        add(lamp1).expand();

        final Table lamp2 = new Table();
        lamp2.add(new Label(bundleMenu.get("imageTitle2"), skinScene1, "mens")).center().row();
        lamp2.add(new Image(skinElements, "Lamp2")).row();
        lamp2.add(new Label(bundleMenu.get("image2"), skinScene1, "description"));
        add(lamp2).expand();

        final Table lamp3 = new Table();
        lamp3.add(new Label(bundleMenu.get("imageTitle3"), skinScene1, "mens")).center().row();
        lamp3.add(new Image(skinElements, "Lamp3")).row();
        lamp3.add(new Label(bundleMenu.get("image3"), skinScene1, "description"));
        add(lamp3).expand();



        final Actor nextBT = new ImageButton(skinScene1, "btnRight");
        nextBT.addListener(new ClickListener() {

            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                closeDialog();

                // The closing effect is started before the next popup is requested; if withInfo is
                // false, the arrow only closes this panel.
                if (withInfo) {
                    s.popups.showInfo(PopupController.PopupType.INFO_BATTERY, withInfo);
                }
            }
        });
        add(nextBT).padRight(10);

        setFillParent(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_ONDA, this);
    }

    private void closeDialog() {

        SoundManager.instance.play(GameApp.instance().sounds.click);
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
