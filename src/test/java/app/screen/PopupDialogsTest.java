/*
 * Drives the popups stage headless to check the end-of-level banner and two linked help pages:
 * their texts, the sounds they request and what stays on the stage as time passes. GL and the
 * sprite batch are proxies that return zero, false or null, and audio is a proxy whose sounds
 * record their file name when played, so GameApp.loadAssets can load the real assets. Each test
 * builds a fresh screen and popup controller without constructors through screen(), which also
 * clears the sound record.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.circuit.LevelRules.LevelStatus;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import core.GameApp;
import core.SaveState;
import dialog.EndGameDialog;
import dialog.PotencyInfoDialog;
import game.GameListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.reflect.ReflectionFactory;

/**
 * The end-of-level banner and the help pages as the popups stage shows them, with the sounds asked for.
 */
public class PopupDialogsTest {
    private static final List<String> played = new ArrayList<>();
    /**
     * Returns zero for long and int and false for boolean so that primitive-returning calls such
     * as Sound.play get a value; everything else gets null.
     */
    private static final InvocationHandler NOTHING = (p, m, a) -> m.getReturnType() == long.class ? 0L
            : m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;

    static class Screen extends BlurredScreen {
        Screen() { super(null); }
        public void create() { }
        public void updateScreen(float delta) { }
        public void drawContent(float delta) { }
        void setPopupActive(boolean active) { }
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
    }

    /** Builds the object without its constructor, which needs GL. */
    private static <T> T bare(Class<T> type) throws Exception {
        return type.cast(ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
    }

    @BeforeClass
    public static void loadAssets() {
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = stub(GL20.class, NOTHING);
        // Each sound records its file's name when played.
        Gdx.audio = stub(Audio.class, (p, m, a) -> m.getName().equals("newSound") ? stub(Sound.class, (s, sm, sa) -> {
            if (sm.getName().equals("play")) played.add(((FileHandle) a[0]).name());
            return NOTHING.invoke(s, sm, sa);
        }) : null);
        // Sound is switched on so that the dialogs actually call play and played sees it.
        SaveState.get().soundOn = true;
        GameApp.instance().loadAssets(new AssetManager());
    }

    private static Screen screen() throws Exception {
        Screen screen = bare(Screen.class);
        screen.owner = bare(GameListener.class);
        screen.owner.insets = new Insets(1290, 720);
        screen.popups = bare(PopupController.class);
        // PopupController's screen field is private, so the back link to the screen is set by
        // reflection.
        java.lang.reflect.Field owner = PopupController.class.getDeclaredField("screen");
        owner.setAccessible(true);
        owner.set(screen.popups, screen);
        // A stage over a stub batch lets actors act and be laid out without drawing.
        screen.popups.stage = new Stage(new ScreenViewport(), stub(Batch.class, NOTHING));
        // played is static, so clearing it here limits each check to the sounds played after the
        // screen is built.
        played.clear();
        return screen;
    }

    private static void act(Screen screen, float seconds) {
        // Ticks the stage in 1/30 s steps so timed actions advance as they do in the game.
        for (float t = 0; t < seconds; t += 1 / 30f) screen.popups.stage.act(1 / 30f);
    }

    /** Runs the listener that the page added to the button; the button's own comes first. */
    private static void click(Actor button) {
        ((ClickListener) button.getListeners().peek()).clicked(null, 0, 0);
    }

    @Test
    public void endOfLevelBannerShowsItsTitleWithOneSoundThenGoes() throws Exception {
        // Both titles come from the menuWin table, keyed titleWin and titleLost.
        XmlReader.Element txt = GameApp.instance().strings.getTable().getChildByName("menuWin");
        String[][] ends = {{"WIN", "titleWin", "ganhou.ogg"}, {"LOST", "titleLost", "perdeu.ogg"}};
        for (String[] end : ends) {
            Screen screen = screen();
            screen.popups.showActor(new EndGameDialog(screen, new TiledMap(), LevelStatus.valueOf(end[0])));
            Array<Actor> actors = screen.popups.stage.getActors();
            // The first actor is the banner: a Container around the title Label.
            assertEquals(txt.get(end[1]), ((Label) ((Container<?>) actors.first()).getActor()).getText().toString());
            // One sound per outcome, ganhou.ogg on a win and perdeu.ogg on a loss.
            assertEquals(List.of(end[2]), played);
            act(screen, 6);
            // After 6 s the banner has been removed and only the EndGameDialog itself is left.
            assertEquals(1, actors.size);
            assertTrue(actors.first() instanceof EndGameDialog);
        }
    }

    @Test
    public void relayPageLeadsToTheLampPowerPageThatClosesWithOneClick() throws Exception {
        Screen screen = screen();
        screen.popups.showInfo(PopupController.PopupType.INFO_RELE, true);
        Array<Actor> actors = screen.popups.stage.getActors();
        // The button is the relay page's last child; clicking it puts the lamp power page on top
        // of the stage.
        click(((Table) actors.first()).getChildren().peek());
        Table power = (Table) actors.peek();
        assertTrue(power instanceof PotencyInfoDialog);
        assertEquals(GameApp.instance().strings.getTable().getChildByName("menuInfoPotency").get("title"),
                ((Label) power.getChildren().first()).getText().toString());
        // The power page's second child closes it, and each of the two clicks plays btn.ogg.
        click(power.getChildren().get(1));
        assertEquals(List.of("btn.ogg", "btn.ogg"), played);
        act(screen, 1);
        // A second later both pages are gone from the stage.
        assertEquals(0, actors.size);
    }
}
