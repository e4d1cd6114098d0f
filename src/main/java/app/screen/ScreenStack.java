/*
 * Ordered list of screens: the first is the root and the last is the top. Every removal here
 * disposes the screen before dropping it.
 */
package app.screen;

import java.util.LinkedList;

public class ScreenStack {

    private LinkedList<BlurredScreen>  screens = new LinkedList<>();

    ScreenStack(){

    }

    void popToRoot() {
        while (true) {
            if (screens.size() <= 1) {
                return;
            }
            screens.get(screens.size() - 1).dispose();
            screens.remove(screens.size() - 1);
        }
    }

    /**
     * Disposes and drops the top screen. TransitionScreen calls this when a goBack transition
     * ends, so the screen removed is the one being left.
     */
    void pop() {
        screens.getLast().dispose();
        screens.removeLast();
        screens.getLast();

    }

    void disposeAll() {

        while (screens.size() != 0) {
            screens.get(screens.size() - 1).dispose();
            screens.remove(screens.size() - 1);
        }
    }
    BlurredScreen getRoot() {
        return screens.getFirst();
    }

    BlurredScreen getPrevious() {
        // Needs at least two screens; otherwise get throws.
        return screens.get(screens.size() - 2);
    }

    void push(BlurredScreen screen) {
        for (int i = 0; i < screens.size()-1; i++) {
            //Remove repeated screens from the stack
            if(screens.get(i).getClass()==screen.getClass()) {
                screens.get(i).dispose();
                screens.remove(i);
            }
        }

        screens.add(screen);
    }
}
