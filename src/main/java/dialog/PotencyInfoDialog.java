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
import app.screen.TransitionEffect;
import text.Localization.Bundle2;
import widget.SkinImage;

/**
 * Info page for lamp power; the next button only closes it, so this page ends the chain and
 * withInfo is not used.
 */
public class PotencyInfoDialog extends Table {

    private BlurredScreen screen;

    public PotencyInfoDialog(final BlurredScreen s, final boolean withInfo) {
        super();

        final Insets insets = s.owner.insets;
        // Pads by the owner's insets so content stays clear of screen cutouts and system bars.
        V(insets.getTop(), insets.getLeft(),
          insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Skin skinEleEquals =  GameApp.instance().skins.elements;
        final Bundle2 bundleMenu = GameApp.instance().languages.current().getBundle("menuInfoPotency");

        screen = s;

        L0(new SkinImage(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        H0(new Label(bundleMenu.get("title"), skinScene1, "title")).b().A().d(2);

        final ButtonActor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                closeDialog();
            }
        });
        H0(closebt).t().l(10).u();

        final Table grupo1 = new Table();
        grupo1.H0(new Label(bundleMenu.get("imageTitle1"), skinScene1, "mens")).b().u();
        grupo1.H0(new SkinImage(skinEleEquals, "LampWatts1")).u();
        // Two bundle entries are joined with a newline to form a two-line description.
        grupo1.H0(new Label(bundleMenu.get("image1") + "\n" + bundleMenu.get("image1_2"), skinScene1, "description"));
        H0(grupo1).f();


        final Table grupo2 = new Table();
        grupo2.H0(new Label(bundleMenu.get("imageTitle2"), skinScene1, "mens")).b().u();
        grupo2.H0(new SkinImage(skinEleEquals, "LampWatts2")).u();
        grupo2.H0(new Label(bundleMenu.get("image2") + "\n" + bundleMenu.get("image2_2"), skinScene1, "description"));
        H0(grupo2).f();


        final ButtonActor nextBT = new ImageButton(skinScene1, "btnRight");
        nextBT.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {
                // No further page is shown from here, whatever withInfo is.
                closeDialog();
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
