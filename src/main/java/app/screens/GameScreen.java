package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.circuit.CircuitBuilder;
import app.circuit.LevelRunner;

import app.core.GameApp;
import app.core.SoundManager;

import app.result.LevelResult;

import app.screen.BlurredScreen;
import app.screen.CameraController;
import app.screen.LevelRenderer;
import app.screen.PopupController;
import app.screen.TransitionScreen;

import app.world.CircuitWorld;

import dialog.EndGameDialog;

import i1.d_2;
import i1.f_2;

import p1.b_2;
import p1.h_2;

import r0.i_2;

import s1.c_2;

import w1.e_2;

/**
 * Screen that plays one level: builds the circuit from the level's first map layer, wires input,
 * rendering and camera, and shows per-level help.
 */
public class GameScreen extends BlurredScreen {
    private i_2 batch2;
    private CircuitWorld world;
    private LevelRunner controller;
    private CameraController itemGrid;
    private h_2 stage3;
    private Skin skin;
    private i1.b_2 levelData;
    private d_2 view;
    private boolean showTutorial;
    private Table table;
    private int levelIndex;
    private e_2 camera;

    public GameScreen(TransitionScreen owner, i1.b_2 levelData, boolean showTutorial) {
        super(owner);
        this.levelData = levelData;
        this.showTutorial = showTutorial;
        this.stage3 = getStage();
        this.skin = GameApp.getInstance().ui.skin;
        batch2 = owner.sceneBufferB;
        camera = owner.frontCamera;
        // Position of this level in the shared map list; it selects the help popup and level
        // sound, and is -1 if the level is not in the list.
        levelIndex = GameApp.getInstance().levels.maps.indexOf(this.levelData);
    }

    private void buildUi() {
        b_2 configBtn = new ImageButton(skin, "btnConfig");
        configBtn.a0(15, 625);
        configBtn.m(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                owner.pushScreen(new LevelSelectScreen(owner), 0.75f);
            }
        });
        b_2 helpBtn = new ImageButton(skin, "btnHelp");
        helpBtn.a0(1200, 625);
        helpBtn.l(new c_2() {
            @Override
            public void b(c_2.a_2 event, b_2 actor) {
                SoundManager.instance.play(GameApp.getInstance().sounds.click);
                showInfo(levelIndex);
            }
        });
        // Shows the level's info popup once on entry; the help button is only enabled when such a
        // popup exists.
        boolean hasHint = showInfo(levelIndex);
        helpBtn.h0(hasHint);
        table = new Table();
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
        table.H0(configBtn).j().A().q(15).s(15).f();
        table.H0(helpBtn).t().A().r(15).s(15).f();
        stage3.D(table);
    }

    private void maybePlayMusic() {
        // Music starts only when entered with showTutorial set and the owner's timer is ready;
        // resetting the timer keeps repeated entries from restarting it.
        if (!owner.timer.isReady() || !showTutorial) return;
        owner.platform.play();
        owner.timer.reset();
    }

    private void updateMusic(float rate) {
        // Music keeps playing only while an end-game dialog is among the popup stage's actors;
        // otherwise it is paused.
        for (b_2 p : popups.stage.U().m) {
            if (p instanceof EndGameDialog) {
                owner.platform.update(true, rate);
                return;
            }
        }
        owner.platform.update(false, 0);
    }

    // Opens the info popup tied to the given level; returns whether such a popup exists.
    private boolean showInfo(int levelIndex) {
        // Only the levels that introduce a new component have an info popup; every other index,
        // including -1, returns false.
        switch (levelIndex) {
            case 0:
                popups.showInfo(PopupController.PopupType.INFO_LAMP, false);
                return true;
            case 19:
                popups.showInfo(PopupController.PopupType.INFO_BATTERY, false);
                return true;
            case 30:
                popups.showInfo(PopupController.PopupType.INFO_DIODE, false);
                return true;
            case 47:
                popups.showInfo(PopupController.PopupType.INFO_RELE, false);
                return true;
            case 64:
                popups.showInfo(PopupController.PopupType.INFO_POTENCY, false);
                return true;
            default:
                return false;
        }
    }

    private void onAction(LevelResult action) {
        popups.showActor(new EndGameDialog(this, levelData, action));
    }

    private void playLevelSound() {
        owner.levelSounds.play(levelIndex);
    }

    @Override
    public void create() {
        // Done before building the circuit so the help popup and sound start as the screen opens.
        maybePlayMusic();
        buildUi();
        playLevelSound();
        // Map size in tiles times 32 pixels; the camera viewport is twice that, for example a 20
        // by 12 map gives 1280 by 768.
        f_2 m = (f_2) levelData.h().l(0);
        float w = m.w() * 32;
        float h = m.t() * 32;
        camera.n(w * 2, h * 2);
        camera.a();

        world = new CircuitWorld(levelData);
        CircuitBuilder builder = new CircuitBuilder(m, world);
        // The circuit must be built and initialised before LevelRunner is made, since the runner
        // works on the finished world.
        builder.initCircuit(builder.buildCircuit());

        controller = new LevelRunner(world);
        controller.draw(input, camera);
        controller.setListener((action) -> onAction(action));
        view = new LevelRenderer(world, getBatch());

        // Zoom is held between 14 and 24; its input handler is added after the level controller's.
        itemGrid = new CameraController(batch2, 2, 32);
        itemGrid.setMinZoom(14);
        itemGrid.setMaxZoom(24);
        input.a(new f1.a_2(itemGrid));
    }

    @Override
    public void updateScreen(float rate) {
        updateMusic(rate);
        // Null check covers update being called before create has set the controller.
        if (controller != null) controller.update(rate);
    }

    @Override
    public void dispose() {
        ((LevelRenderer) view).dispose();
    }

    @Override
    public void drawContent(float rate) {
        camera.a();
        view.B(batch2);
        view.h();
    }

    @Override
    public void resizeBuffers(int width, int height) {
        super.resizeBuffers(width, height);
        itemGrid.resize(width, height);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Re-aligns the UI table with the owner's area, which may have changed while the screen
        // was hidden.
        table.V(owner.area.getX(), owner.area.getY(), owner.area.getWidth(), owner.area.getHeight());
    }
}
