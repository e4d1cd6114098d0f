/*
 * Entry listener of the game. It is built with the platform services and a level listener, and it
 * passes nulls to TransitionScreen. On `create` it loads the assets into a new AssetManager, opens
 * the saved state and starts a CountdownTimer. It then pushes the menu screen with a 0.75
 * argument.
 */
package game;

import com.badlogic.gdx.assets.AssetManager;

import app.game.CountdownTimer;
import app.screen.TransitionScreen;
import app.screens.MenuScreen;
import core.AdsController;
import core.GameApp;
import core.LevelListener;
import core.SaveState;

/**
 * The game's ApplicationListener: loads the assets on the render thread and opens the menu.
 */
public class GameListener extends TransitionScreen {

    public GameListener(AdsController platform, LevelListener levelListener) {
        super(null, null);
        this.platform = platform;
        this.levelListener = levelListener;
    }

    @Override
    public void create() {
        super.create();
        assets = GameApp.instance();
        assets.loadAssets(new AssetManager());
        prefs = SaveState.get();
        // The same CountdownTimer object is stored both as `timer` and as the lifecycle handler.
        lifecycle = timer = new CountdownTimer(3);
        pushScreen(new MenuScreen(this), 0.75f);
    }
}
