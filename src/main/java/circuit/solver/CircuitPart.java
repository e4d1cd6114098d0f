package circuit.solver;

/**
 * An entry of a loop: a branch (CircuitPath) or the junction (CircuitTerminal) that follows it.
 */
public interface CircuitPart {
}
