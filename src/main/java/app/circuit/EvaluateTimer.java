/*
 * Shows the evaluate info popup once the shared game counter is exactly four past the value read
 * at construction.
 */
package app.circuit;

import app.game.GameState;
import app.screen.BlurredScreen;
import app.screen.PopupController;

/**
 * Responsible for launching Evaluate Button effect
 **/
public class EvaluateTimer {
    private int tick;

    public EvaluateTimer(){
        tick = GameState.getInstance().counter;
    }

    public void update(BlurredScreen screen){
        if((GameState.getInstance().counter - tick) == 4){
            screen.popups.showInfo(PopupController.PopupType.EVALUATE, false);
            tick = -1;
        }
    }
}
