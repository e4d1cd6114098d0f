/*
 * Builds small tile maps from catalogue ids, turns them into a circuit with CircuitBuilder and
 * steps a LevelRunner at 30 updates a second. It then checks the current through single parts and
 * the win or loss status the runner reports. Gdx is started headless with a GL proxy, and
 * GameApp's sound and atlas holders are made without constructors, with only the key animations
 * set. Each test calls start first, which replaces board, runner and result, and press feeds
 * touches to the multiplexer the runner was drawn with. Expected currents follow Ohm's and
 * Kirchhoff's laws with a 3 Ω lamp and 0.05 Ω of battery resistance.
 */
package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.level.Board;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;
import com.belradex.lamps.model.parts.Part;

import core.GameApp;
import core.SaveState;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.misc.Unsafe;

/**
 * Levels built in code from catalogue ids (parts.json), run as GameScreen runs them.
 */
public class LevelRunnerTest {
    private static final float DT = 1 / 30f;
    private static final ScreenViewport VIEW = new ScreenViewport();
    private final InputMultiplexer input = new InputMultiplexer();
    private Board board;
    private LevelRunner runner;
    /**
     * Set by the runner's listener; it stays null until the level is won or lost.
     */
    private LevelRules.LevelStatus result;

    @BeforeClass
    public static void startGdx() throws Exception {
        new HeadlessApplication(new ApplicationAdapter() {});
        // Every GL call through the proxy returns null, so nothing is drawn.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> null);
        VIEW.update(640, 480, true);
        SaveState.get().soundOn = false;
        // Parts read the switch animations and sounds from GameApp; only those are set.
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Unsafe unsafe = (Unsafe) field.get(null);
        GameApp app = GameApp.instance();
        // allocateInstance makes the holders without running their constructors, so their fields
        // keep default values except the ones set below.
        app.sounds = (GameApp.SoundAssets) unsafe.allocateInstance(GameApp.SoundAssets.class);
        app.pieces = (GameApp.AtlasAssets) unsafe.allocateInstance(GameApp.AtlasAssets.class);
        // All four key animations share one instance of four empty frames at 0.04 s each, 0.16 s
        // in all.
        app.pieces.simpleKeyA = app.pieces.keyForA = app.pieces.simpleKeyReleaseA = app.pieces.keyForReleaseA =
                new Animation<>(0.04f, new TextureRegion(), new TextureRegion(), new TextureRegion(), new TextureRegion());
    }

    /**
     * Rows from the top one down; 0 is an empty cell.
     */
    private void start(int[][] rows) {
        TiledMapTileSet set = new TiledMapTileSet();
        // Ids 1 to 93 all get a tile, so any catalogue id in that range can be placed; the tiles
        // hold empty regions because nothing is drawn.
        for (int id = 1; id <= 93; id++) {
            StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion());
            tile.setId(id);
            set.putTile(id, tile);
        }
        TiledMap map = new TiledMap();
        map.getTileSets().addTileSet(set);
        TiledMapTileLayer layer = new TiledMapTileLayer(rows[0].length, rows.length, 32, 32);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[0].length; x++) {
                // Tiled layers count y upward from the bottom, so the last array row becomes y 0:
                // with three rows, y 0 reads rows[2] and y 2 reads rows[0].
                int id = rows[rows.length - 1 - y][x];
                if (id != 0) layer.setCell(x, y, new TiledMapTileLayer.Cell().setTile(set.getTile(id)));
            }
        }
        map.getLayers().add(layer);
        board = new Board(map);
        CircuitBuilder builder = new CircuitBuilder(layer, board);
        // The circuit is built and initialised before the runner is made, and draw hands the
        // runner the multiplexer that press later uses.
        builder.initCircuit(builder.buildCircuit());
        runner = new LevelRunner(board);
        runner.draw(input, VIEW);
        runner.setListener(status -> result = status);
    }

    private void run(float seconds) {
        // Steps in fixed DT increments, so run(4) gives about 120 updates and run(DT) exactly one.
        for (float t = 0; t < seconds; t += DT) runner.update(DT);
    }

    private AnimatedFunctionPart at(int x, int y) {
        for (Part part : board.getParts()) {
            if (part.getIdX() == x && part.getIdY() == y) return (AnimatedFunctionPart) part;
        }
        return null;
    }

    private void press(int x, int y) {
        // Middle of the button's touch area; the headless screen is 0 px high, so screen y -v is world y v.
        input.touchDown(31 * x + 24, -31 * y - 24, 0, 0);
        input.touchUp(31 * x + 24, -31 * y - 24, 0, 0);
    }

    @Test
    public void lampOnItsVoltageGlowsAndWins() {
        start(new int[][] {{5, 35, 1, 4}, {2, 0, 0, 2}, {6, 50, 0, 3}});
        run(4);
        // 3 V across the 3 Ω lamp plus 0.05 Ω gives 3 / 3.05 ≈ 0.9836 A.
        assertEquals(3 / 3.05f, at(1, 2).getCurrent(), 1e-4);
        assertTrue(at(1, 2).isPartGood());
        assertEquals(LevelRules.LevelStatus.WIN, result);
    }

    @Test
    public void eachBatteryFeedsItsOwnCircuit() {
        // Two identical circuits sit side by side with an empty column between them, and the right
        // one's lamp at x 6 carries the same current as a lone circuit.
        start(new int[][] {{5, 35, 1, 4, 0, 5, 35, 1, 4}, {2, 0, 0, 2, 0, 2, 0, 0, 2}, {6, 50, 0, 3, 0, 6, 50, 0, 3}});
        run(4);
        assertEquals(3 / 3.05f, at(6, 2).getCurrent(), 1e-4);
        assertEquals(LevelRules.LevelStatus.WIN, result);
    }

    @Test
    public void lampsInSeriesStayWeak() {
        start(new int[][] {{5, 35, 35, 4}, {2, 0, 0, 2}, {6, 50, 0, 3}});
        run(4);
        // Two lamps in one loop make 6.05 Ω, so each carries 3 / 6.05 ≈ 0.496 A, too weak to count
        // as good, and after 4 s the level has neither won nor lost.
        assertEquals(3 / 6.05f, at(1, 2).getCurrent(), 1e-4);
        assertEquals(3 / 6.05f, at(2, 2).getCurrent(), 1e-4);
        assertFalse(at(1, 2).isPartGood());
        assertNull(result);
    }

    @Test
    public void lampOnTwiceItsVoltageBurnsAndLoses() {
        start(new int[][] {{5, 35, 1, 4}, {2, 0, 0, 2}, {6, 54, 0, 3}});
        run(0.5f);
        // At 0.5 s the lamp still carries 6 / 3.05 ≈ 1.967 A; the burn and the loss come only
        // after the further 4 s.
        assertEquals(6 / 3.05f, at(1, 2).getCurrent(), 1e-4);
        run(4);
        assertTrue(at(1, 2).isPartBurned());
        assertEquals(LevelRules.LevelStatus.LOST, result);
    }

    @Test
    public void jumpersOfOneNameJoin() {
        start(new int[][] {{5, 35, 1, 19}, {2, 0, 0, 0}, {6, 50, 0, 19}});
        // One update is enough: the two jumpers with the same id close the loop as a wire would.
        run(DT);
        assertEquals(3 / 3.05f, at(1, 2).getCurrent(), 1e-4);
    }

    @Test
    public void diodeConductsOneWayOnly() {
        // Top branch: lamp and a diode pointing along the current; middle: lamp and a diode against it.
        start(new int[][] {{5, 35, 69, 0, 1, 4}, {2, 0, 0, 0, 0, 2}, {10, 35, 70, 0, 1, 9}, {2, 0, 0, 0, 0, 2}, {6, 1, 50, 0, 1, 3}});
        run(1);
        // The reversed branch counts as 1003 Ω rather than as open, so it still carries a small
        // current. Here parallel ≈ 3.0407 Ω, voltage ≈ 2.9515 V, the top lamp gets ≈ 0.9677 A and
        // the middle lamp ≈ 0.00294 A, hence the finer tolerance below.
        double parallel = 1 / (1 / 3.05 + 1 / 1003.0);
        double voltage = 3 * parallel / (0.05 + parallel);
        assertEquals(voltage / 3.05, at(1, 4).getCurrent(), 1e-4);
        assertEquals(voltage / 1003, at(1, 2).getCurrent(), 1e-5);
    }

    @Test
    public void batteriesInParallelFollowKirchhoff() {
        // 6 V and 3 V, both + to the left column, and a lamp between the columns: U = 6 - 0.05 I1 =
        // 3 - 0.05 I2 = 3 I3 with I1 + I2 = I3.
        start(new int[][] {{5, 1, 54, 0, 1, 4}, {2, 0, 0, 0, 0, 2}, {10, 1, 35, 1, 1, 9}, {2, 0, 0, 0, 0, 2}, {6, 1, 50, 0, 1, 3}});
        run(DT);
        // From I1 = (6 - u) / 0.05, I2 = (3 - u) / 0.05 and I1 + I2 = u / 3 follows 180 - 40u = u
        // / 3, so u = 180 / (40 + 1/3) ≈ 4.465 V.
        double u = 180 / (40 + 1 / 3.0);
        assertEquals(u / 3, at(2, 2).getCurrent(), 1e-3);
        assertEquals((6 - u) / 0.05, at(2, 4).getCurrent(), 1e-2);
        // The 3 V battery gets (u - 3) / 0.05 ≈ 29.3 A driven into it, against ≈ 30.7 A out of the
        // 6 V one and ≈ 1.49 A through the lamp.
        assertEquals((u - 3) / 0.05, at(2, 0).getCurrent(), 1e-2);
    }

    @Test
    public void pressingAButtonTogglesItsSwitchAndTheLampFollows() {
        start(new int[][] {{0, 0, 0, 0, 0, 0, 0}, {5, 35, 1, 0, 0, 1, 4}, {2, 0, 0, 73, 0, 0, 2}, {2, 0, 0, 90, 0, 0, 2}, {6, 1, 50, 0, 1, 1, 3}});
        run(1);
        // With the switch open the lamp carries no current at all.
        assertEquals(0, at(1, 3).getCurrent(), 0);
        press(3, 1);
        run(4);
        // The closed loop has 0.01 Ω more than the plain lamp circuit, giving 3 / 3.06 ≈ 0.9804 A.
        assertEquals(3 / 3.06f, at(1, 3).getCurrent(), 1e-4);
        assertEquals(LevelRules.LevelStatus.WIN, result);
        // A second press opens the switch again, and within a second the current is back to
        // exactly zero.
        press(3, 1);
        run(1);
        assertEquals(0, at(1, 3).getCurrent(), 0);
    }

    /**
     * The relay (top branch) drives button 91 through one dotted cell; the button's relay switch
     * closes the lamp's branch.
     */
    private void startRelay(int... top) {
        start(new int[][] {
                top,
                {5, 1, 1, 1, 1, 1, 82, 1, 1, 4},
                {2, 0, 0, 91, 13, 0, 0, 0, 0, 2},
                {2, 0, 0, 0, 0, 0, 0, 0, 0, 2},
                {10, 35, 1, 0, 0, 1, 1, 1, 1, 9},
                {2, 0, 0, 77, 0, 0, 0, 0, 0, 2},
                {2, 0, 0, 0, 0, 0, 0, 0, 0, 2},
                {6, 1, 50, 0, 1, 1, 1, 1, 1, 3}});
    }

    @Test
    public void poweredRelaySwitchesItsButtonAndDottedLine() {
        startRelay(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        run(6);
        // The branches of 3.01 Ω and 3 Ω in parallel make 9.03 / 6.01 ≈ 1.5025 Ω, so the supply
        // holds ≈ 2.9034 V and the branches carry ≈ 0.9646 A and ≈ 0.9678 A.
        double parallel = 3 * 3.01 / 6.01;
        double voltage = 3 * parallel / (0.05 + parallel);
        assertEquals(voltage / 3.01, at(1, 3).getCurrent(), 1e-4);
        assertEquals(voltage / 3, at(6, 6).getCurrent(), 1e-4);
        Part dotted = board.getParts().stream().filter(p -> p.getIdX() == 4 && p.getIdY() == 5).findFirst().get();
        // The dotted cell at (4, 5), beside the button, is expected to turn white once the relay
        // has switched.
        assertEquals(Color.WHITE, dotted.getPartCellMain().getColor());
        assertEquals(LevelRules.LevelStatus.WIN, result);
    }

    @Test
    public void aDottedLineLinkedToNoAreaLeavesLaterOnesLinked() {
        // One extra dotted cell sits in the top-left corner, in no area; the win shows that the
        // dotted cell at (4, 5) is still linked after it.
        startRelay(13, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        run(6);
        assertEquals(LevelRules.LevelStatus.WIN, result);
    }
}
