/*
 * Checks that EvaluateTimer asks for the rating popup exactly once, when the shared game counter
 * reaches 4, by bumping the counter eight times and calling update after each. The screen and
 * popups are built without constructors, and Popups records the last requested type instead of
 * showing anything.
 */
package app.circuit;

import static org.junit.Assert.assertEquals;

import app.game.GameState;
import app.screen.BlurredScreen;
import app.screen.PopupController;
import app.screen.PopupController.PopupType;

import org.junit.Test;

import sun.reflect.ReflectionFactory;

public class EvaluateTimerTest {
    /**
     * Empty bodies satisfy BlurredScreen's abstract methods; the screen serves only to hold
     * popups.
     */
    static class Screen extends BlurredScreen {
        Screen() { super(null); }
        public void create() { }
        public void updateScreen(float delta) { }
        public void drawContent(float delta) { }
    }
    static class Popups extends PopupController {
        PopupType shown;
        Popups() { super(null); }
        public void showInfo(PopupType type, boolean withInfo) { shown = type; }
    }

    /** Builds the object without its constructor, which needs GL. */
    private static <T> T bare(Class<T> type) throws Exception {
        return type.cast(ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
    }

    @Test
    public void ratingPromptComesOnceAtTheFourthLevel() throws Exception {
        BlurredScreen screen = bare(Screen.class);
        Popups popups = bare(Popups.class);
        screen.popups = popups;
        EvaluateTimer timer = new EvaluateTimer();
        for (int level = 1; level <= 8; level++) {
            GameState.getInstance().counter++;
            timer.update(screen);
            assertEquals(level == 4 ? PopupType.EVALUATE : null, popups.shown);
            // Clearing after each step makes a second request at a later level show up as a
            // failure instead of hiding behind the earlier one.
            popups.shown = null;
        }
    }
}
