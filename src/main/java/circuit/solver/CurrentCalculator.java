/*
 * Writes solved currents back onto the parts, and does all of it in the constructor. currents[i]
 * belongs to nodes.get(i). A CircuitPath in edges listed by one node takes that node's value; a
 * path listed by several nodes takes a signed sum of their values. Every part on a path gets the
 * magnitude through setCurrent, and Diodes also get the sign and a terminal part.
 */
package circuit.solver;

import com.belradex.lamps.model.parts.Diode;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

public class CurrentCalculator {

    private double[] currents;
    private ArrayList<CircuitNode> nodes;
    private ArrayList<CircuitPath> edges;

    public CurrentCalculator(double[] currents, ArrayList<CircuitNode> nodes, ArrayList<CircuitPath> edges) {
        this.currents = currents;
        this.nodes = nodes;
        this.edges = edges;
        computeCurrents();
    }

    /**
     * Expects the entry after path in the node's part list to be a CircuitTerminal, whose part
     * goes to setNoBack. A positive value marks the current positive; zero or a negative value
     * does not.
     */
    private void applyDiodeCurrent(Part part, CircuitPath path, int index, double value) {
        Diode diode = (Diode) part;
        diode.setCurrentPositive(value > 0.0);

        int terminalIndex = nodes.get(index).getParts().indexOf(path) + 1;
        diode.setNoBack(((CircuitTerminal) nodes.get(index).getParts().get(terminalIndex)).part);
    }

    /**
     * True when more than one node lists the path.
     */
    private boolean isBranchNode(CircuitPath path) {
        int pathCount = 0;
        for (CircuitNode node : nodes) {
            if (node.containsPart(path)) pathCount++;
        }
        return pathCount > 1;
    }

    /**
     * Starts from the current of the first node that lists the path and folds in the current of
     * each later node. The diode direction is taken relative to that first node.
     */
    private void propagateBranchCurrent(CircuitPath path) {
        double value = 0.0;
        CircuitNode ref = null;
        for (int i = 0; i < nodes.size(); i++) {
            if (!nodes.get(i).containsPart(path)) continue;
            if (ref == null) { ref = nodes.get(i); value = currents[i]; }
            else {
                value = resolveJunctionCurrent(value, path, ref, nodes.get(i), i);
            }
        }
        for (Part part : path.getParts()) {
            part.setCurrent((float) Math.abs(value));
            if (part instanceof Diode)
                applyDiodeCurrent(part, path, nodes.indexOf(ref), value);
        }
    }

    /**
     * Compares the entries that follow the path in the two nodes' lists: if they are equal the
     * candidate's current is added, otherwise it is subtracted. Example: accumulated 1.5 and
     * candidate current 0.5 give 2.0 when the following entries match and 1.0 when they differ. If
     * either node lacks the path, the value is returned unchanged.
     */
    private double resolveJunctionCurrent(double accumulated, CircuitPath path, CircuitNode src, CircuitNode candidate, int candidateIdx) {
        for (int s = 0; s < src.partCount(); s++) {
            if (!path.equals(src.getParts().get(s))) continue;
            for (int c = 0; c < candidate.partCount(); c++) {
                if (!path.equals(candidate.getParts().get(c))) continue;
                CircuitPart srcNext = src.getParts().get(s + 1);
                CircuitPart candNext = candidate.getParts().get(c + 1);
                return srcNext.equals(candNext)
                        ? accumulated + currents[candidateIdx]
                        : accumulated - currents[candidateIdx];
            }
        }
        return accumulated;
    }

    /**
     * Reached only for a path listed by at most one node, so at most one current is written. A
     * path listed by no node keeps whatever current its parts had.
     */
    private void applyPathCurrent(CircuitPath path) {
        for (int i = 0; i < nodes.size(); i++) {
            if (!nodes.get(i).containsPart(path)) continue;
            for (Part part : path.getParts()) {
                part.setCurrent((float) Math.abs(currents[i]));
                if (part instanceof Diode)
                    applyDiodeCurrent(part, path, i, currents[i]);
            }
        }
    }

    private void computeCurrents() {
        for (CircuitPath path : edges) {
            if (isBranchNode(path)) propagateBranchCurrent(path);
            else applyPathCurrent(path);
        }
    }
}
