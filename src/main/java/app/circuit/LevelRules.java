/*
 * Decides each frame whether a level is won, lost or still running, judged from the animated
 * function parts on the board. A decided outcome is reported only after it has held for at least
 * `DELAY` seconds of accumulated frames.
 */
package app.circuit;

import app.level.Board;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;
import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Part;

/**
 * Judges the level from its parts: won when every lamp and relay glows right, lost when a part burns
 **/
public class LevelRules {
    public enum LevelStatus {
        PLAYING,
        WIN,
        LOST
    }

    private static final float DELAY = 1f;
    private Board board;
    private float time;

    LevelRules(Board board) {
        this.board = board;
    }

    LevelStatus evaluate(float delta) {
        boolean good = true;
        boolean burned = false;
        for (Part part : board.getParts()) {
            if (part instanceof AnimatedFunctionPart) {
                // A single burned part makes the status LOST, even when every part is good.
                burned |= ((AnimatedFunctionPart) part).isPartBurned();
                // Batteries always count as good, so only the other animated parts decide a win.
                good &= part instanceof Battery || ((AnimatedFunctionPart) part).isPartGood();
            }
        }
        LevelStatus status = burned ? LevelStatus.LOST : good ? LevelStatus.WIN : LevelStatus.PLAYING;
        // The timer resets to zero whenever the status is PLAYING. With a delta of 0.25, a WIN is
        // returned on the fourth frame in a row, when the timer reaches 1.0. A switch from WIN
        // straight to LOST keeps the running time.
        time = status == LevelStatus.PLAYING ? 0f : time + delta;
        return time >= DELAY ? status : LevelStatus.PLAYING;
    }
}
