package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belradex.lamps.view.screenconfig.CreatePageLevels;
import com.belradex.lamps.view.screenconfig.LevelButton;

import app.core.GameApp;
import app.core.SaveState;
import app.core.SoundManager;

import app.screen.BlurredScreen;
import app.screen.PopupController;
import app.screen.TransitionScreen;

import p1.b_2;
import p1.h_2;

import s1.c_2;

/**
 * Level picker showing the unlocked levels in pages, with back, sound, rating and help controls
 * above them.
 */
public class LevelSelectScreen extends BlurredScreen {
    private h_2 stage2 = getStage();
    private Table table;
    private Skin skin = GameApp.getInstance().ui.skin;
    private CreatePageLevels pageLevels;

    public LevelSelectScreen(TransitionScreen owner) {
        super(owner);
    }

    @Override // app.screen.BlurredScreen
    public void create() {
        b_2 btnBack = new ImageButton(skin, "btnBack");
        btnBack.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                owner.goBack(0.75f);
            }
        });
        CheckBox checkSound = new CheckBox("", skin, "som");
        // Starts from the saved sound setting so the checkbox and SaveState agree before any
        // click.
        checkSound.m1(SaveState.get().soundOn);
        checkSound.m(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                // Persisted immediately so the choice survives the app being closed from this
                // screen.
                SaveState.get().soundOn = checkSound.i1();
                SaveState.get().save();
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
            }
        });
        b_2 btnEvaluate = new ImageButton(skin, "btnEvaluate");
        btnEvaluate.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                owner.platform.rate();
            }
        });
        b_2 btnHelp = new ImageButton(skin, "btnHelp");
        btnHelp.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                popups.showInfo(PopupController.PopupType.INFO_LAMP, true);
            }
        });
        b_2 logoImage = new r1.a_2(skin, "logo_name");
        logoImage.W(1.0f, 1.0f, 1.0f, 0.7f);
        // Pages of 3 by 5 level buttons, locked beyond the saved unlocked level; levels are read
        // once here, so a later unlock is applied only through onHide.
        pageLevels = new CreatePageLevels(3, 5, owner.area.getScale(), GameApp.getInstance().levels.maps, SaveState.get().unlockedLevel, skin);
        this.pageLevels.setListener(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                // The actor is cast to LevelButton, so this listener must only be attached to the
                // level buttons built by CreatePageLevels.
                owner.pushScreen(new GameScreen(owner, ((LevelButton) actor).getLevel(), true), 0.75f);
            }
        });
        table = new Table();
        // Bounds follow the owner's visible area; they are set again in onHide because that area
        // can change while this screen is hidden.
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
        table.H0(btnBack).j().l(15);
        table.H0(checkSound).g().b().l(15);
        table.H0(logoImage).g().b().l(15);
        table.H0(btnEvaluate).g().b().l(15);
        table.H0(btnHelp).t().l(15).u();
        table.H0(pageLevels.getContent()).f().i().d(5);
        this.stage2.D(table);
    }

    @Override
    public void updateScreen(float rate) {
        this.pageLevels.animateSelected(rate);
        updateMusic(rate);
    }

    private void updateMusic(float rate) {
        // Music updates are frozen while a popup is open and resume with the frame rate once it
        // closes.
        if (hasPopup()) owner.platform.update(false, 0);
        else owner.platform.update(true, rate);
    }

    @Override
    public void drawContent(float rate) {

    }

    @Override
    public void onHide() {
        // Refreshes the unlock state and jumps to the page holding the highest unlocked level,
        // since a finished game may have unlocked a new one.
        pageLevels.setUnlockedLevel(SaveState.get().unlockedLevel);
        pageLevels.setPage(SaveState.get().unlockedLevel);
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
    }
}
