package circuit.solver;

import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

/**
 * A branch: the parts, wires left out, between two junction terminals (null at an open end).
 */
public class CircuitPath implements CircuitPart {

    ArrayList<Part> parts = new ArrayList<>();
    /**
     * Only branches with both ends set can close a loop in MeshSolver.
     */
    CircuitTerminal start;
    CircuitTerminal end;

    public ArrayList<Part> getParts() { return parts; }
}
