package app.game;

/**
 * State kept for the whole run; counter is the number of levels started.
 */
public class GameState {
    /**
     * Created when the class loads; every caller shares this one instance.
     */
    private static final GameState instance = new GameState();

    public int counter;

    public static GameState getInstance() {
        return instance;
    }
}
