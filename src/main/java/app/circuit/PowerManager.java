package app.circuit;

import app.level.Board;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;
import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Chave;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Manages the energy of the battery groups and the animations of the function parts
 **/
class PowerManager {
    private Board board;
    private ArrayList<AnimatedFunctionPart> functionParts;
    private ArrayList<Chave> switches;
    private ArrayList<BatteryGroup> groups;
    /**
     * Animation interruption flag
     */
    private boolean animationStop;

    PowerManager(Board board, ArrayList<AnimatedFunctionPart> functionParts, ArrayList<Chave> switches) {
        this.board = board;
        this.functionParts = functionParts;
        this.switches = switches;
        this.groups = createGroups(board.getBatteries());
    }

    /**
     * Enable or disable the animations of the function parts
     *
     * @param on boolean
     */
    private void setAnimations(boolean on) {
        // While any switch is animating, both animation flags are turned off and the pending stop
        // request is cleared here, so animation-down is never enabled in this call.
        boolean noSwitchAnimating = !this.isAnimating();
        if (!noSwitchAnimating) {
            this.animationStop = false;
        }
        for (AnimatedFunctionPart functionPart : this.functionParts) {
            functionPart.setEnableAnimationUp(noSwitchAnimating && on);
            functionPart.setEnableAnimationDown(noSwitchAnimating && this.animationStop);
        }
    }

    private void resetPower() {
        for (Part part : board.getParts()) {
            if (part.isCleanEnergized()) {
                part.setCleanPartPower();
            }
        }
        for (BatteryGroup group : this.groups) {
            group.reset();
        }
    }

    private void notifyCleanEnergized() {
        for (Part part : board.getParts()) {
            part.onCleanEnergized();
        }
    }

    void update(float delta) {
        // Each frame, parts are notified, power is spread, the result is evaluated, and the state
        // is reset for the next frame, so power never carries over between updates.
        notifyCleanEnergized();
        updateGroups();
        evaluate(delta);
        resetPower();
    }

    private void evaluate(float delta) {
        boolean on = true;
        for (BatteryGroup group : this.groups) {
            // A non-short-circuit AND is used so that every group updates, even after one has
            // returned false.
            on = on & group.update(delta);
        }
        this.setAnimations(on);
    }

    private ArrayList<BatteryGroup> createGroups(ArrayList<Battery> batteries) {
        ArrayList<BatteryGroup> groups = new ArrayList<>();
        ArrayList<Battery> batteryCopy = new ArrayList<>(batteries);
        Battery battery;
        // Groups are built from the highest voltage down, and each new group can see the groups
        // already made.
        do {
            battery = findHighestBattery(batteryCopy.iterator());
            if (battery != null) {
                groups.add(new BatteryGroup(battery, groups));
                batteryCopy.remove(battery);
            }
        } while (battery != null);

        return groups;
    }

    /**
     * @return if some switch is animating
     */
    private boolean isAnimating() {
        boolean animating = false;
        for (Chave sw : switches) {
            animating |= sw.isRunningAnimation();
        }
        return animating;
    }

    /**
     * Look for the highest voltage battery
     *
     * @param batteries batteries still to be grouped
     * @return battery object with the greatest voltage
     */
    private Battery findHighestBattery(Iterator<Battery> batteries) {
        if (batteries.hasNext()) {
            Battery battery = batteries.next();
            Battery highestOfRest = this.findHighestBattery(batteries);
            // When two batteries have the same voltage, the earlier one in the list wins.
            return highestOfRest != null && !(highestOfRest.getVoltage() <= battery.getVoltage()) ?
                    highestOfRest : battery;
        } else {
            return null;
        }
    }

    private void updateGroups() {
        for (BatteryGroup group : this.groups) {
            group.propagate();
        }
    }

    /**
     * This is only a request; setAnimations clears it the next time a switch is animating.
     */
    void stopAnimation() {
        this.animationStop = true;
    }
}
