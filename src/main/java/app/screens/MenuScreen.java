/*
 * Shows the start menu. The exit and language controls sit in the corners with a scaled logo
 * between them, and below them a play button pushes the level select screen. The language toggle
 * stores 1 when checked and 0 otherwise in SaveState and saves at once. Each frame calls the
 * platform's addScore with the frame time, and onHide refits the table to the owner's insets.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import core.GameApp;
import core.SaveState;
import core.SoundManager;

import app.screen.BlurredScreen;
import app.screen.TransitionScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class MenuScreen extends BlurredScreen {
    private Stage overlay;
    private Table table;
    private Skin skin;

    public MenuScreen(TransitionScreen owner) {
        super(owner);
        this.overlay = getOverlay();
        this.skin = GameApp.instance().skins.scene;
    }

    @Override
    public void create() {
        Actor btnExit = new ImageButton(skin, "btnExit");
        btnExit.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                // Gdx.app.exit() asks the application to close after the click sound is started.
                Gdx.app.exit();
            }
        });
        Actor btnPlay = new ImageButton(skin, "btnPlay");
        btnPlay.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                owner.pushScreen(new LevelSelectScreen(owner), 0.75f);
            }
        });
        CheckBox checkBoxLanguage = new CheckBox("", skin, "language");
        // The box is checked only when the saved language is exactly 1; any other stored value
        // shows unchecked, and the first toggle then writes 0 or 1.
        checkBoxLanguage.setChecked(SaveState.get().language == 1);
        checkBoxLanguage.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SaveState.get().language = (checkBoxLanguage.isChecked() ? 1 : 0);
                SaveState.get().save();
                SoundManager.instance.play(GameApp.instance().sounds.click);
            }
        });
        Actor logoImage = new Image(skin, "logo_name");
        // Scaling an actor changes how the logo is drawn, not the cell size the table lays out for
        // it.
        logoImage.setScale(1.5f);
        table = new Table();
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
        table.add(btnExit).left().padLeft(20).padBottom(20);
        table.add(logoImage).expandX().center()
                .spaceBottom(95.0f)
                .padTop(50.0f);
        // row() ends the three-cell top row.
        table.add(checkBoxLanguage).right().padRight(20).padBottom(20).row();
        // The play button spans all three columns, and expandY gives it the leftover height.
        table.add(btnPlay).colspan(3).center().padBottom(100).expandY();

        this.overlay.addActor(table);
    }

    @Override
    public void updateScreen(float delta) {
        // The menu always shows the banner since it never opens popups.
        owner.platform.addScore(true, delta);
    }

    @Override
    public void drawContent(float delta) {

    }

    @Override
    public void onHide() {
        // The base hide handling runs first, then the table is refitted to the current insets.
        super.onHide();
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
    }
}
