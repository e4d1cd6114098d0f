/*
 * Tracks the parts one battery reaches and animates power spreading through them. `propagate`
 * gathers the reachable parts by a breadth-first walk over `nextParts` and then runs a MeshSolver
 * from the battery. `update` advances the animation each frame. `reset` keeps the old set in
 * `lastParts` so that the next `propagate` can zero their currents. The `groups` list is shared
 * among groups.
 */
package app.circuit;

import circuit.solver.MeshSolver;

import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

/**
 * The circuit fed by one battery: the parts it reaches, their currents and the power animation
 **/
class BatteryGroup {
    private static final float POWER_SPEED = 10f;
    private Battery battery;
    private ArrayList<BatteryGroup> groups;
    private ArrayList<Part> parts = new ArrayList<>();
    private ArrayList<Part> lastParts = new ArrayList<>();

    BatteryGroup(Battery battery, ArrayList<BatteryGroup> groups) {
        this.battery = battery;
        this.groups = groups;
    }

    void propagate() {
        for (Part part : lastParts) {
            if (part.isCleanEnergized()) part.setCurrent(0f);
        }
        // If any group in the shared list already holds this battery, this group stays empty. That
        // includes this group itself when `propagate` runs twice without a `reset`.
        for (BatteryGroup group : groups) {
            if (group.parts.contains(battery)) return;
        }
        parts.add(battery);
        // The list grows while it is walked, so an index loop visits the newly added parts. The
        // `contains` check keeps duplicates out, which makes the walk end.
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).offCleanEnergized();
            parts.get(i).setCurrent(0f);
            for (Part next : parts.get(i).nextParts()) {
                if (!parts.contains(next)) parts.add(next);
            }
        }
        new MeshSolver(battery);
    }

    /**
     * A part advances only when it is the battery or one of its next parts is already fully
     * powered this frame. For example, a delta of 0.016 advances each link by 0.16.
     */
    boolean update(float delta) {
        ArrayList<Part> powered = new ArrayList<>();
        for (Part part : parts) {
            boolean fed = part == battery;
            boolean full = true;
            for (Part next : part.nextParts()) fed |= powered.contains(next);
            if (!fed) continue;
            for (Part next : part.nextParts()) full &= part.animationPowerNext(next, delta * POWER_SPEED);
            if (full) powered.add(part);
        }
        // Returns true only once every part of the group has filled all of its links.
        return powered.size() == parts.size();
    }

    void reset() {
        lastParts = parts;
        parts = new ArrayList<>();
    }
}
