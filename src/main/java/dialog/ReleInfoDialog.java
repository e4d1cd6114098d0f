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
 * Info page for relays with three examples; with withInfo set, "next" leads to the power page.
 */
public class ReleInfoDialog extends Table {
    private BlurredScreen screen;

    public ReleInfoDialog(final BlurredScreen s, final boolean withInfo) {
        super();

        final Insets insets = s.owner.insets;
        // Pads by the owner's insets so content stays clear of screen cutouts and system bars.
        V(insets.getTop(), insets.getLeft(),
                insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Skin skinEleEquals = GameApp.instance().skins.elements;
        final Bundle2 bundleMenu = GameApp.instance().languages.current().getBundle("menuInfoRele");

        screen = s;

        L0(new SkinImage(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // The title spans three columns to cover the three relay groups below.
        H0(new Label(bundleMenu.get("title"), skinScene1, "title")).b().A().d(3);

        final ButtonActor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                // Close ends the sequence; only the next button chains on.
                closeDialog();
            }
        });
        H0(closebt).t().l(10).u();


        final Table rele1 = new Table();
        rele1.H0(new Label(bundleMenu.get("imageTitle1"), skinScene1, "mens")).b().u();
        rele1.H0(new SkinImage(skinEleEquals, "Rele1")).u();
        rele1.H0(new Label(bundleMenu.get("image1"), skinScene1, "description"));
        H0(rele1).f();

        final Table rele2 = new Table();
        rele2.H0(new Label(bundleMenu.get("imageTitle2"), skinScene1, "mens")).b().u();
        rele2.H0(new SkinImage(skinEleEquals, "Rele2")).u();
        rele2.H0(new Label(bundleMenu.get("image2"), skinScene1, "description"));
        H0(rele2).f();

        final Table rele3 = new Table();
        rele3.H0(new Label(bundleMenu.get("imageTitle3"), skinScene1, "mens")).b().u();
        rele3.H0(new SkinImage(skinEleEquals, "Rele3")).u();
        rele3.H0(new Label(bundleMenu.get("image3"), skinScene1, "description"));
        H0(rele3).f();



        final ButtonActor nextBT = new ImageButton(skinScene1, "btnRight");
        nextBT.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                // Fades this page out before the next page is requested.
                closeDialog();

                if (withInfo) {
                    // withInfo is handed on, though the power page does not chain further.
                    s.popups.showInfo(PopupController.PopupType.INFO_POTENCY, withInfo);
                }
            }
        });
        H0(nextBT).r(10);

        e1(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_ONDA, this);
    }


    private void closeDialog() {

        // Click sound is played here, so both buttons sound once per close.
        SoundManager.instance.play(GameApp.instance().sounds.click);
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
