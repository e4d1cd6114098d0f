// Stands in for the Android start (AndroidLauncher): an LWJGL3 window whose ads and analytics only log.
package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import core.AdsController;
import core.LevelListener;
import game.GameListener;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1290, 720);
        new Lwjgl3Application(new GameListener(new AdsController() {
            public void showInterstitial() { Gdx.app.log("ads", "interstitial"); }
            public void openStore() { Gdx.app.log("ads", "store page"); }
            public void addScore(boolean visible, float score) { }
            // Always false here, whereas the Android launcher reports ads as available after
            // setup, as AndroidStartTest checks.
            public boolean areAdsAvailable() { return false; }
        }, new LevelListener() {
            public void onLevelStart(int level) { Gdx.app.log("analytics", "level_start " + level); }
            public void onLevelUp(int level) { Gdx.app.log("analytics", "level_up " + level); }
        }) {
            @Override
            public void render() {
                // A desktop has no back key: Escape stands in for it.
                if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) && Gdx.input.getInputProcessor() != null)
                    Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
                super.render();
            }
        }, config);
    }
}
