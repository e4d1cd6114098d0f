package circuit.solver;

import java.util.ArrayList;

/**
 * A loop: each branch followed by the terminal where the loop leaves it; one entry is a junction-free loop.
 */
public class CircuitNode {

    private ArrayList<CircuitPart> parts;

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    CircuitNode(ArrayList<CircuitPart> parts) {
        this.parts = parts;
    }

    public ArrayList<CircuitPart> getParts() { return parts; }

    public boolean containsPart(CircuitPart part) { return parts.contains(part); }

    public int partCount() { return parts.size(); }
}
