/*
 * Drives a loaded level frame by frame. The constructor sorts the board's parts into typed lists
 * and configures every part. It then builds the power, audio and rule helpers from those lists and
 * the board's batteries. update advances switches, power, diodes and animated parts, runs audio
 * and an animation-stop request every fifth call, and checks for a win or loss. draw registers
 * every interrupt as an input processor.
 */
package app.circuit;

import app.audio.AudioManager;
import app.event.LevelListener;
import app.level.Board;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;
import com.belradex.lamps.model.parts.Chave;
import com.belradex.lamps.model.parts.Diode;
import com.belradex.lamps.model.parts.Interrupt;
import com.belradex.lamps.model.parts.Part;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

/**
 * Responsible for processing the stage
 **/
public class LevelRunner {
    private Board board;
    private AudioManager audio;

    private PowerManager powerManager;
    private LevelRules stateTracker;


    private ArrayList<AnimatedFunctionPart> functionParts;
    private ArrayList<Chave> switches;
    private ArrayList<Diode> diodes;
    private ArrayList<Interrupt> interrupts;

    private LevelRules.LevelStatus state = LevelRules.LevelStatus.PLAYING; // Tracks level status (win, lose, playing)
    private int tickCount = 0;
    private LevelListener listener;



    public LevelRunner(Board board) {
        this.board = board;
        // PowerManager receives these same list objects, so it sees exactly the parts gathered
        // here.
        functionParts = collectFunctionParts();
        switches = new ArrayList<>();
        diodes = new ArrayList<>();
        interrupts = new ArrayList<>();
        collectParts();
        // Every part is configured before the power, audio and rule helpers are created.
        configureParts();
        powerManager = new PowerManager(board, functionParts, switches);
        audio = new AudioManager(board.getBatteries(), board.getParts());
        stateTracker = new LevelRules(board);
    }

    private void configureParts() {
        for (Part part : board.getParts()) {
            part.config();
        }
    }

    private void updateSwitches(float delta) {
        for (Chave chave : switches) {
            chave.core(delta);
        }
    }


    private void updateDiodes() {
        for (Diode diode : diodes) {
            diode.core();
        }
    }

    private void periodicUpdate() {
        // Fires on the 5th, 10th, 15th call and so on, after which the count restarts at zero.
        if (++this.tickCount >= 5) {
            this.tickCount = 0;
            this.audio.update();
            this.powerManager.stopAnimation();
        }
    }


    private void updateFunctionParts(float delta) {
        for (AnimatedFunctionPart functionPart : this.functionParts) {
            functionPart.coreFunctionPart(delta);
        }
    }

    /**
     * Update level state and report
     */
    private void updateState(float delta) {
        // Evaluation stops once the state leaves PLAYING, so the listener is told at most once;
        // setListener must have been called before a win or loss, or this throws.
        if (this.state == LevelRules.LevelStatus.PLAYING) {
            this.state = this.stateTracker.evaluate(delta);
            if (this.state == LevelRules.LevelStatus.LOST || this.state == LevelRules.LevelStatus.WIN) {
                this.listener.onLevelFinished(this.state);
            }
        }
    }

    private ArrayList<AnimatedFunctionPart> collectFunctionParts() {
        ArrayList<AnimatedFunctionPart> functionParts = new ArrayList<>();
        for (Part part : board.getParts()) {
            if (part instanceof AnimatedFunctionPart) {
                functionParts.add((AnimatedFunctionPart) part);
            }
        }

        return functionParts;
    }

    /**
     * The branches are exclusive and Chave is tested first, so a switch is never also placed in
     * the interrupt list.
     */
    private void collectParts() {
        for (Part part : board.getParts()) {
            if (part instanceof Chave) {
                switches.add((Chave) part);
            } else if (part instanceof Diode) {
                diodes.add((Diode) part);
            } else if (part instanceof Interrupt) {
                interrupts.add((Interrupt) part);
            }
        }
    }


    public void setListener(LevelListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        this.listener = listener;
    }

    /**
     * Switch states advance before power is propagated, and the win/lose check runs last, after
     * all other updates for the frame.
     */
    public void update(float delta) {
        this.updateSwitches(delta);
        this.powerManager.update(delta);
        this.updateDiodes();
        this.updateFunctionParts(delta);
        this.periodicUpdate();
        this.updateState(delta);

    }

    public void draw(InputMultiplexer stage, Viewport viewport) {
        for (Interrupt interrupt : this.interrupts) {

            stage.addProcessor(interrupt);
            interrupt.setViewport(viewport);
        }

    }

}
