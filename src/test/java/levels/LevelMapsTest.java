/*
 * Loads every level map through GameApp in a headless libGDX runtime whose GL calls are answered
 * by a proxy. Each level is started by building a Board and circuit from its map; a LevelRunner
 * then draws into a fresh input multiplexer and reports its status through a listener. One test
 * runs all 84 levels untouched and expects none to end, and the other touches chosen cells and
 * expects a win or a loss.
 */
package levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.circuit.CircuitBuilder;
import app.circuit.LevelRules.LevelStatus;
import app.circuit.LevelRunner;
import app.level.Board;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import core.GameApp;
import core.SaveState;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The level maps as GameApp loads them and GameScreen runs them.
 */
public class LevelMapsTest {
    /**
     * Shared by all runs; updating to 640x480 with the camera centred puts world (0, 0) at the
     * screen's bottom-left.
     */
    private static final ScreenViewport VIEW = new ScreenViewport();
    /**
     * Level, 1 if won else lost, then the buttons touched (cell x, y): one level of each kind.
     */
    private static final int[][] PLAYS = {
            {0, 1, 11, 4}, {19, 1, 2, 4, 11, 4}, {30, 1, 11, 2, 8, 6}, {47, 1, 9, 2}, {64, 1, 8, 3, 15, 3}, {19, 0, 11, 4}};
    private InputMultiplexer input;
    /**
     * Set by the runner's listener, and null while the level is still going. The first test never
     * resets it, relying on every level leaving it null.
     */
    private LevelStatus result;

    @BeforeClass
    public static void loadLevels() {
        new HeadlessApplication(new ApplicationAdapter() {});
        // Texture uploads only need a texture name back.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                (p, m, a) -> m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? false : null);
        VIEW.update(640, 480, true);
        SaveState.get().soundOn = false;
        GameApp.instance().loadAssets(new AssetManager());
    }

    private LevelRunner start(int level) {
        TiledMap map = GameApp.instance().levels.levelList.get(level);
        Board board = new Board(map);
        CircuitBuilder builder = new CircuitBuilder((TiledMapTileLayer) map.getLayers().get(0), board);
        builder.initCircuit(builder.buildCircuit());
        LevelRunner runner = new LevelRunner(board);
        input = new InputMultiplexer();
        runner.draw(input, VIEW);
        runner.setListener(status -> result = status);
        return runner;
    }

    private void run(LevelRunner runner) {
        // Runs at most 300 steps of 1/30 s, about 10 seconds of game time, and stops as soon as a
        // status arrives.
        for (int t = 0; t < 300 && result == null; t++) runner.update(1 / 30f);
    }

    @Test
    public void everyLevelBuildsAndWaitsForTheSwitches() {
        assertEquals(84, GameApp.instance().levels.levelList.size());
        for (int level = 0; level < 84; level++) {
            LevelRunner runner = start(level);
            run(runner);
            assertNull("level " + level, result);
        }
    }

    @Test
    public void eachKindIsWonByItsSwitchesOrLostByWrongOnes() {
        for (int[] play : PLAYS) {
            result = null;
            LevelRunner runner = start(play[0]);
            // Touch pairs follow the level and the outcome; for {19, 1, 2, 4, 11, 4}, cell (11, 4)
            // is pressed at x 31*11+24 = 365 and screen y -148.
            for (int b = 2; b < play.length; b += 2) {
                // Middle of the touch area; the headless screen is 0 px high, so screen y -v is world y v.
                input.touchDown(31 * play[b] + 24, -31 * play[b + 1] - 24, 0, 0);
                input.touchUp(31 * play[b] + 24, -31 * play[b + 1] - 24, 0, 0);
            }
            run(runner);
            // The last PLAYS row replays level 19 with only cell (11, 4) touched, and that play
            // must lose.
            assertEquals("level " + play[0], play[1] == 1 ? LevelStatus.WIN : LevelStatus.LOST, result);
        }
    }
}
