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
 * Thank-you message with a single close button and no saved state.
 */
public class ThanksDialog extends Table {

    private BlurredScreen screen;

    public ThanksDialog(final BlurredScreen s) {
        super();


        // aplicar margem dinamicamente
        final Insets insets = s.owner.insets;
        V(insets.getTop(), insets.getLeft(),
          insets.getBottom(), insets.getRight());


        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Bundle2 bundleMenu = GameApp.instance().languages.current().getBundle("menuThaks");

        screen = s;

        L0(new SkinImage(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        // The title uses the "mens" style rather than "title".
        H0(new Label(bundleMenu.get("title"), skinScene1, "mens")).b().A().g().l(80);

        final ButtonActor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {

                SoundManager.instance.play(GameApp.instance().sounds.click);
                closeDialog();
            }
        });
        H0(closebt).t().A().l(10).u();

        final Label dialogText = new Label(bundleMenu.get("description"), skinScene1, "description");
        // Text wrapping is turned on, and the cell width of 1000 sets where long lines break.
        dialogText.u0(true);
        H0(dialogText).B(1000).l(30).u();


        H0(new Label(bundleMenu.get("fim"), skinScene1, "mens")).l(30).f();


        e1(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR, this);
    }

    private void closeDialog() {

        // Unlike the info pages, the click sound is played by the button listener, not here.
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }

}
