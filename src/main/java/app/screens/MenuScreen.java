package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.core.GameApp;
import app.core.SaveState;
import app.core.SoundManager;

import app.screen.BlurredScreen;
import app.screen.TransitionScreen;

import p1.b_2;
import p1.h_2;

import s1.c_2;

/**
 * Main menu with play, exit and a language toggle laid over the blurred background.
 */
public class MenuScreen extends BlurredScreen {
    private h_2 stage4;
    private Table table;
    private Skin skin;

    public MenuScreen(TransitionScreen owner) {
        super(owner);
        this.stage4 = getStage();
        this.skin = GameApp.getInstance().ui.skin;
    }

    @Override // app.screen.BlurredScreen
    public void create() {
        b_2 btnExit = new ImageButton(skin, "btnExit");
        btnExit.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                // Exits the application after the click sound is requested, so the sound may be
                // cut short.
                j0.h_2.a.j();
            }
        });
        b_2 btnPlay = new ImageButton(skin, "btnPlay");
        btnPlay.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                owner.pushScreen(new LevelSelectScreen(owner), 0.75f);
            }
        });
        CheckBox checkBoxLanguage = new CheckBox("", skin, "language");
        // Language is stored as 1 when the box is checked and 0 otherwise; any other saved value
        // shows as unchecked.
        checkBoxLanguage.m1(SaveState.get().language == 1);
        checkBoxLanguage.m(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SaveState.get().language = (checkBoxLanguage.i1() ? 1 : 0);
                // Saved at once so the language choice persists even if the app is closed from the
                // menu.
                SaveState.get().save();
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
            }
        });
        b_2 logoImage = new r1.a_2(skin, "logo_name");
        // The logo is scaled 1.5 times here, unlike the level select screen, which draws it at
        // normal scale but semi-transparent.
        logoImage.b0(1.5f);
        table = new Table();
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
        table.H0(btnExit).j().q(20).p(20);
        table.H0(logoImage).g().b()
                .z(95.0f)
                .s(50.0f);
        table.H0(checkBoxLanguage).t().r(20).p(20).u();
        // Play button spans all three columns of the row above, centred below the logo.
        table.H0(btnPlay).d(3).b().p(100).h();

        this.stage4.D(table);
    }

    @Override
    public void updateScreen(float rate) {
        // The menu always lets music advance since it never opens popups.
        owner.platform.update(true, rate);
    }

    @Override
    public void drawContent(float rate) {

    }

    @Override
    public void onHide() {
        super.onHide();
        // The owner's area may have changed while hidden, so the table bounds are reset to match
        // it.
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
    }
}
