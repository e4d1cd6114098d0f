package circuit.solver;

import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

/**
 * A junction line and the branches that meet at it.
 */
public class CircuitTerminal implements CircuitPart {

    Part part;
    ArrayList<CircuitPath> paths = new ArrayList<>();

    CircuitTerminal(Part part, CircuitPath path) {
        this.part = part;
        paths.add(path);
    }

    CircuitTerminal forPath(CircuitPath path) {
        // Adds each branch at most once and returns this, so calls can be chained.
        if (!paths.contains(path)) paths.add(path);
        return this;
    }
}
