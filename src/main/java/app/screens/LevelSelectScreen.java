/*
 * Shows the level picker. A top row holds back, sound, logo, store and help controls, and under it
 * sits a paged grid of level buttons built by CreatePageLevels from the shared level list and the
 * saved level. Picking a button pushes a GameScreen for that button's map with mayShowInterstitial
 * set. Each frame animates the selected button and calls the platform's addScore depending on
 * whether a popup is open. onHide resets the grid's unlocked level and page from SaveState and
 * refits the table.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belradex.lamps.view.screenconfig.CreatePageLevels;
import com.belradex.lamps.view.screenconfig.LevelButton;

import core.GameApp;
import core.SaveState;
import core.SoundManager;

import app.screen.BlurredScreen;
import app.screen.PopupController;
import app.screen.TransitionScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class LevelSelectScreen extends BlurredScreen {
    /**
     * Field initializers run after super(owner) returns, so getOverlay() here sees an initialized
     * base screen.
     */
    private Stage overlay = getOverlay();
    private Table table;
    private Skin skin = GameApp.instance().skins.scene;
    private CreatePageLevels pageLevels;

    public LevelSelectScreen(TransitionScreen owner) {
        super(owner);
    }

    @Override
    public void create() {
        Actor btnBack = new ImageButton(skin, "btnBack");
        btnBack.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                owner.goBack(0.75f);
            }
        });
        CheckBox checkSound = new CheckBox("", skin, "som");
        // The toggle starts from the saved sound flag.
        checkSound.setChecked(SaveState.get().soundOn);
        checkSound.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Every toggle is written and saved at once, before the click sound plays.
                SaveState.get().soundOn = checkSound.isChecked();
                SaveState.get().save();
                SoundManager.instance.play(GameApp.instance().sounds.click);
            }
        });
        Actor btnEvaluate = new ImageButton(skin, "btnEvaluate");
        btnEvaluate.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                owner.platform.openStore();
            }
        });
        Actor btnHelp = new ImageButton(skin, "btnHelp");
        btnHelp.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                popups.showInfo(PopupController.PopupType.INFO_LAMP, true);
            }
        });
        Actor logoImage = new Image(skin, "logo_name");
        // The logo is drawn at 70% opacity.
        logoImage.setColor(1.0f, 1.0f, 1.0f, 0.7f);
        pageLevels = new CreatePageLevels(3, 5, owner.insets.getScale(), GameApp.instance().levels.levelList, SaveState.get().level, skin);
        this.pageLevels.setListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                // The changed actor is cast to LevelButton to get its map, and true lets
                // GameScreen show an interstitial when the owner's timer allows.
                owner.pushScreen(new GameScreen(owner, ((LevelButton) actor).getLevel(), true), 0.75f);
            }
        });
        table = new Table();
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
        table.add(btnBack).left().pad(15);
        table.add(checkSound).expandX().center().pad(15);
        table.add(logoImage).expandX().center().pad(15);
        table.add(btnEvaluate).expandX().center().pad(15);
        // row() closes the five-cell top row.
        table.add(btnHelp).right().pad(15).row();
        // The grid spans all five top-row columns and takes the remaining space.
        table.add(pageLevels.getContent()).expand().fill().colspan(5);
        this.overlay.addActor(table);
    }

    @Override
    public void updateScreen(float delta) {
        this.pageLevels.animateSelected(delta);
        updateBanner(delta);
    }

    private void updateBanner(float delta) {
        // The banner is hidden while a popup is open and shows again, adding the frame time, once
        // it closes.
        if (hasPopup()) owner.platform.addScore(false, 0);
        else owner.platform.addScore(true, delta);
    }

    @Override
    public void drawContent(float delta) {

    }

    @Override
    public void onHide() {
        pageLevels.setUnlockedLevel(SaveState.get().level);
        // The page is also picked from the saved level.
        pageLevels.setPage(SaveState.get().level);
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
    }
}
