package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import actor.ButtonActor;
import core.GameApp;
import core.SoundManager;
import listener.ClickListener;
import listener.ClickListener.ClickEvent;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.PopupController;
import app.screen.TransitionEffect;
import text.Localization.Bundle2;
import widget.SkinImage;

/**
 * Info page for batteries; with withInfo set, "next" chains into the diode page as part of a
 * guided sequence.
 */
public class BatteryInfoDialog extends Table {

    private BlurredScreen screen;

    public BatteryInfoDialog(final BlurredScreen s, final boolean withInfo) {
        super();

        final Insets insets = s.owner.insets;
        // Pads by the owner's insets so content stays clear of screen cutouts and system bars.
        V(insets.getTop(), insets.getLeft(),
          insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Skin skinEleEquals = GameApp.instance().skins.elements;
        final Bundle2 bundleMenu = GameApp.instance().languages.current().getBundle("menuInfoBattery");

        screen = s;

        L0(new SkinImage(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        H0(new Label(bundleMenu.get("title"), skinScene1, "title")).b().A().g().d(2);

        final ButtonActor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                // Close never continues the sequence, unlike the next button.
                closeDialog();
            }
        });
        H0(closebt).t().l(10).u();

        final Table grupo1 = new Table();
        grupo1.H0(new Label(bundleMenu.get("imageTitle1"), skinScene1, "mens")).b().u();
        grupo1.H0(new SkinImage(skinEleEquals, "Bateria1")).u();
        grupo1.H0(new Label(bundleMenu.get("image1"), skinScene1, "description"));
        H0(grupo1).f();


        final Table grupo2 = new Table();
        grupo2.H0(new Label(bundleMenu.get("imageTitle2"), skinScene1, "mens")).b().u();
        grupo2.H0(new SkinImage(skinEleEquals, "Bateria2")).u();
        grupo2.H0(new Label(bundleMenu.get("image2"), skinScene1, "description"));
        H0(grupo2).f();


        final ButtonActor nextBT = new ImageButton(skinScene1, "btnRight");
        nextBT.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                // Starts the fade of this page before asking the popups to show the next one.
                closeDialog();

                if (withInfo) {
                    // withInfo is passed on so the following page keeps chaining.
                    s.popups.showInfo(PopupController.PopupType.INFO_DIODE, withInfo);
                }
            }
        });
        H0(nextBT).r(10);

        e1(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_ONDA, this);
    }


    private void closeDialog() {

        // The click sound lives here, so every way of closing plays it once.
        SoundManager.instance.play(GameApp.instance().sounds.click);
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
