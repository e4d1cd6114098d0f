/*
 * Checks ScreenStack's bookkeeping with screens that only record whether they were disposed.
 * Pushing a screen whose class is already on the stack disposes and drops the earlier one, pop
 * disposes the top, and popToRoot disposes all but the first. Separate subclasses make Menu,
 * Levels and Game count as different classes.
 */
package app.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sun.reflect.ReflectionFactory;

public class ScreenStackTest {
    static class Menu extends BlurredScreen {
        boolean disposed;
        Menu() { super(null); }
        public void create() { }
        public void updateScreen(float delta) { }
        public void drawContent(float delta) { }
        public void dispose() { disposed = true; }
    }
    static class Levels extends Menu { }
    static class Game extends Menu { }

    private final ScreenStack stack = new ScreenStack();

    /** Builds the screen without BlurredScreen's constructor, which needs GL. */
    private <T extends Menu> T push(Class<T> type) throws Exception {
        T screen = type.cast(ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
        // The screen goes onto the stack as it was made, so its disposed flag starts false.
        stack.push(screen);
        return screen;
    }

    @Test
    public void pushDropsAnEarlierScreenOfTheSameClass() throws Exception {
        push(Menu.class);
        Levels levels = push(Levels.class);
        Game game = push(Game.class);
        // The stack is now Menu, Game, Levels, so the screen below the top is Game.
        push(Levels.class);
        assertTrue(levels.disposed);
        assertSame(game, stack.getPrevious());
    }

    @Test
    public void popDisposesTheTopScreen() throws Exception {
        Menu menu = push(Menu.class);
        push(Levels.class);
        Game game = push(Game.class);
        stack.pop();
        assertTrue(game.disposed);
        // After the pop the stack is Menu, Levels, and getPrevious gives Menu.
        assertSame(menu, stack.getPrevious());
    }

    @Test
    public void popToRootKeepsOnlyTheRoot() throws Exception {
        Menu menu = push(Menu.class);
        Levels levels = push(Levels.class);
        Game game = push(Game.class);
        stack.popToRoot();
        assertTrue(levels.disposed && game.disposed);
        assertFalse(menu.disposed);
        assertSame(menu, stack.getRoot());
        // With only the root left there is no screen below it, and getPrevious throws.
        assertThrows(IndexOutOfBoundsException.class, stack::getPrevious);
    }
}
