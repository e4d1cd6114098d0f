/*
 * Runs one puzzle level. The constructor records the level's tiled map and its index in the shared
 * level list. create() lays out the config and help buttons, sizes the viewport from the first map
 * layer, builds a Board and its circuit, and starts a LevelRunner whose status callback opens an
 * EndGameDialog. Each frame, updateScreen drives the runner and the platform's addScore call,
 * while drawContent renders the board through a LevelRenderer with the owner's level camera.
 * dispose, resizeBuffers and onHide use view, cameraController and table directly, so they expect
 * create() to have run first.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.circuit.CircuitBuilder;
import app.circuit.LevelRunner;

import core.GameApp;
import core.SoundManager;

import app.circuit.LevelRules.LevelStatus;

import app.screen.BlurredScreen;
import app.screen.CameraController;
import app.screen.LevelRenderer;
import app.screen.PopupController;
import app.screen.TransitionScreen;

import app.level.Board;

import dialog.EndGameDialog;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen extends BlurredScreen {
    private OrthographicCamera levelCamera;
    private Board world;
    private LevelRunner controller;
    private CameraController cameraController;
    private Stage overlay;
    private Skin skin;
    private TiledMap levelData;
    private TiledMapRenderer view;
    /**
     * Chosen by whoever opens the screen; LevelSelectScreen passes true.
     */
    private boolean mayShowInterstitial;
    private Table table;
    private int levelIndex;
    /**
     * The same object as the owner's front viewport, so the world size set in create() also
     * changes it for the owner.
     */
    private Viewport viewport;

    public GameScreen(TransitionScreen owner, TiledMap levelData, boolean mayShowInterstitial) {
        super(owner);
        this.levelData = levelData;
        this.mayShowInterstitial = mayShowInterstitial;
        this.overlay = getOverlay();
        this.skin = GameApp.instance().skins.scene;
        // Shared with the owner as well; CameraController moves this camera and drawContent
        // renders through it.
        levelCamera = owner.levelCamera;
        viewport = owner.frontCamera;
        // Position of this level in the shared map list; it selects the help popup and the level
        // start report, and is -1 if the level is not in the list.
        levelIndex = GameApp.instance().levels.levelList.indexOf(this.levelData);
    }

    /**
     * The config button pushes a fresh LevelSelectScreen, and the help button reopens the level's
     * info popup.
     */
    private void buildUi() {
        Actor configBtn = new ImageButton(skin, "btnConfig");
        configBtn.setPosition(15, 625);
        configBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                owner.pushScreen(new LevelSelectScreen(owner), 0.75f);
            }
        });
        Actor helpBtn = new ImageButton(skin, "btnHelp");
        helpBtn.setPosition(1200, 625);
        helpBtn.addCaptureListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.play(GameApp.instance().sounds.click);
                showInfo(levelIndex);
            }
        });
        // This call opens the info popup on entry for levels that have one and hides the help
        // button on the rest, because showInfo returns false for them. For example, index 19 opens
        // the battery popup and keeps the button visible, while index 5 opens nothing and hides
        // it.
        helpBtn.setVisible(showInfo(levelIndex));
        table = new Table();
        // The table fills the owner's insets, and onHide reapplies the same bounds.
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
        table.add(configBtn).left().top().padLeft(15).padTop(15).expand();
        table.add(helpBtn).right().top().padRight(15).padTop(15).expand();
        overlay.addActor(table);
    }

    private void maybeShowInterstitial() {
        // The interstitial shows only when entered with mayShowInterstitial set and the owner's
        // timer has finished; restarting the timer keeps entries soon after from showing it again.
        if (!owner.timer.isFinished() || !mayShowInterstitial) return;
        owner.platform.showInterstitial();
        owner.timer.start();
    }

    private void updateBanner(float delta) {
        // The banner shows only while an end-game dialog is among the popup stage's actors;
        // otherwise it is hidden.
        for (Actor p : popups.stage.getActors().items) {
            if (p instanceof EndGameDialog) {
                owner.platform.addScore(true, delta);
                return;
            }
        }
        owner.platform.addScore(false, 0);
    }

    // Opens the info popup tied to the given level; returns whether such a popup exists.
    private boolean showInfo(int levelIndex) {
        // Only indexes 0, 19, 30, 47 and 64 have a popup, so any other index, including -1 for a
        // map missing from the list, returns false.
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

    private void onAction(LevelStatus action) {
        // Each status the runner reports adds a new EndGameDialog to the popup stage, where
        // updateBanner then finds it.
        popups.showActor(new EndGameDialog(this, levelData, action));
    }

    private void reportLevelStart() {
        // Passes the raw index, which is -1 when the map is not in the level list.
        owner.levelListener.onLevelStart(levelIndex);
    }

    @Override
    public void create() {
        // Done before building the circuit so the help popup and start report come as it opens.
        maybeShowInterstitial();
        buildUi();
        reportLevelStart();
        TiledMapTileLayer layer = (TiledMapTileLayer) levelData.getLayers().get(0);
        // The size comes from the first map layer at 32 units per tile. A 20 by 12 tile layer
        // gives 640 by 384, and the viewport world is twice that, 1280 by 768.
        float w = layer.getWidth() * 32;
        float h = layer.getHeight() * 32;
        viewport.setWorldSize(w * 2, h * 2);
        viewport.apply();

        world = new Board(levelData);
        CircuitBuilder builder = new CircuitBuilder(layer, world);
        // buildCircuit's result goes straight to initCircuit, and both act on the board just made
        // from the same map.
        builder.initCircuit(builder.buildCircuit());

        controller = new LevelRunner(world);
        controller.draw(screenInput, viewport);
        // Every status the runner reports is routed to onAction.
        controller.setListener((action) -> onAction(action));
        view = new LevelRenderer(world, getBatch());

        cameraController = new CameraController(levelCamera, 2, 32);
        cameraController.setMinZoom(14);
        cameraController.setMaxZoom(24);
        // The GestureDetector sends touch gestures to the camera controller. The override also
        // routes mouse-wheel scrolls to it, passing only the vertical amount.
        screenInput.addProcessor(new GestureDetector(cameraController) {
            @Override
            public boolean scrolled(float amountX, float amountY) {
                return cameraController.scrolled(amountY);
            }
        });
    }

    @Override
    public void updateScreen(float delta) {
        updateBanner(delta);
        // The null check covers frames that arrive before create() has made the runner.
        if (controller != null) controller.update(delta);
    }

    @Override
    public void dispose() {
        ((LevelRenderer) view).dispose();
    }

    @Override
    public void drawContent(float delta) {
        // Applying the viewport first sets the GL viewport that the map render below draws into.
        viewport.apply();
        view.setView(levelCamera);
        view.render();
    }

    @Override
    public void resizeBuffers(int width, int height) {
        super.resizeBuffers(width, height);
        // The camera controller is given the new size too, so panning and zoom use the current
        // screen dimensions.
        cameraController.resize(width, height);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Refits the table to the owner's current insets.
        table.setBounds(owner.insets.getX(), owner.insets.getY(), owner.insets.getWidth(), owner.insets.getHeight());
    }
}
