package app.event;

import app.circuit.LevelRules;

/**
 * Told once when the level is won or lost
 **/
public interface LevelListener {
    /**
     * status tells whether the level was won or lost.
     */
    void onLevelFinished(LevelRules.LevelStatus status);
}
