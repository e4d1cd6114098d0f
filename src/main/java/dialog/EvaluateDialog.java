package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import actor.ButtonActor;
import core.GameApp;
import core.SaveState;
import core.SoundManager;
import listener.ClickListener;
import listener.ClickListener.ClickEvent;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.TransitionEffect;
import text.Localization.Bundle2;
import widget.SkinImage;

/**
 * Rating prompt with three outcomes: rate now, never ask, or ask later.
 */
public class EvaluateDialog extends Table {

    private BlurredScreen screen;

    public EvaluateDialog(final BlurredScreen s) {
        super();

        final Insets insets = s.owner.insets;
        // Pads the table by the owner's insets so content stays clear of screen cutouts and system
        // bars.
        V(insets.getTop(), insets.getLeft(),
                insets.getBottom(), insets.getRight());

        final Skin skinScene1 = GameApp.instance().skins.scene;
        final Bundle2 bundleMenu = GameApp.instance().languages.current().getBundle("menuEvaluate");
        screen = s;

        L0(new SkinImage(skinScene1, "background").getDrawable());
        setColor(0.94f, 0.94f, 0.87f, 1f);

        H0(new Label(bundleMenu.get("title"), skinScene1, "title")).b().A().g();

        final ButtonActor closebt = new ImageButton(skinScene1, "close");
        closebt.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {

                SoundManager.instance.play(GameApp.instance().sounds.click);
                closeDialog();
            }
        });
        H0(closebt).t().l(10).u();


        final TextButton start = new TextButton(bundleMenu.get("btn"), skinScene1, "btnEvaluate");
        // The star images are added inside the button itself, so its label sits beside four stars
        // in a row, then one more.
        start.o0();
        start.I0(new SkinImage(skinScene1, "star"), new SkinImage(skinScene1, "star"), new SkinImage(skinScene1, "star"), new SkinImage(skinScene1, "star"));
        start.H0(new SkinImage(skinScene1, "star")).u();
        start.H0(start.r1()).d(5);
        start.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {

                SoundManager.instance.play(GameApp.instance().sounds.click);

                // Marks the prompt as answered before opening the rating page; saving first keeps
                // the flag even if the app is left for the store.
                SaveState.get().rated = true;
                SaveState.get().save();

                s.owner.platform.rateApp();

                closeDialog();
            }
        });
        H0(start).b().f().u();

        // Declared before "after" but added to the layout after it, so "after" appears above
        // "never".
        final ButtonActor never = new TextButton(bundleMenu.get("never"), skinScene1, "btn");
        never.setColor(1f, 1f, 1f, 0.8f);
        never.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {

                SoundManager.instance.play(GameApp.instance().sounds.click);

                // Sets the same flag as rating, so "never" stops further prompts without opening
                // the rating page.
                SaveState.get().rated = true;
                SaveState.get().save();

                closeDialog();
            }
        });


        final ButtonActor after = new TextButton(bundleMenu.get("after"), skinScene1, "btn");
        after.setColor(1f, 1f, 1f, 0.8f);
        after.addListener(new ClickListener() {

            @Override
            public void clicked(final ClickEvent event, final ButtonActor actor) {

                // Leaves the saved flag untouched, so the prompt can come back later.
                SoundManager.instance.play(GameApp.instance().sounds.click);

                closeDialog();
            }
        });
        H0(after).l(20).j().u();
        H0(never).m(0, 20, 50, 0).j();

        e1(true);
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR, this);
    }

    private void closeDialog() {
        // Closing is done by the fade effect; the dialog is not removed here directly.
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }
}
