package core;

/**
 * Told when a level starts and when one is passed.
 */
public interface LevelListener {
    void onLevelStart(int level);

    /**
     * Gets the number of the level that was passed.
     */
    void onLevelUp(int level);
}
