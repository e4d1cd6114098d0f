/*
 * Builds a square coefficient matrix and a right-hand vector with one row per CircuitNode, in
 * nodes order, all in the constructor. Each diagonal entry is the total resistance of the node's
 * own paths. Each off-diagonal entry is the resistance of paths shared with another node, signed
 * by their relative orientation. Each vector entry is the battery voltage summed around the node.
 * Node part lists are read as paths, each followed by the terminal that fixes its direction.
 */
package circuit.solver;

import com.belradex.lamps.model.functionparts.AbstractFunctionPart;
import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

public class NodeMatrixBuilder {

    private ArrayList<CircuitNode> nodes;
    private double[][] resistances;
    private double[] voltages;

    public NodeMatrixBuilder(ArrayList<CircuitNode> nodes) {
        this.nodes = nodes;
        resistances = new double[nodes.size()][nodes.size()];
        voltages = new double[nodes.size()];
        buildMatrices();
    }

    /**
     * Returns the entries of required that ref also contains, in required's order. Terminals may
     * be included but add no resistance.
     */
    private ArrayList<CircuitPart> commonElements(CircuitNode ref, CircuitNode required) {
        ArrayList<CircuitPart> common = new ArrayList<>();
        for (CircuitPart part : required.getParts())
            if (ref.containsPart(part)) common.add(part);
        return common;
    }

    private void buildMatrices() {
        for (int i = 0; i < nodes.size(); i++) {
            fillRow(resistances[i], nodes.get(i), i);
            voltages[i] = nodes.get(i).partCount() > 1
                    ? sumVoltageDrops(nodes.get(i))
                    : sumBatteryVoltages(nodes.get(i));
        }
    }

    /**
     * Finds the first path of to that from also holds and compares the entries following it in
     * each list: equal gives 1, different gives -1. With no shared path it returns -1, which has
     * no effect because the shared resistance is then 0.
     */
    private int directionOf(CircuitNode from, CircuitNode to) {
        ArrayList<CircuitPart> other = to.getParts();
        ArrayList<CircuitPart> own = from.getParts();
        for (int i = 0; i < to.partCount(); i++) {
            if (other.get(i) instanceof CircuitPath && from.containsPart(other.get(i))) {
                for (int j = 0; j < from.partCount(); j++) {
                    if (own.get(j).equals(other.get(i))) {
                        return own.get(j + 1).equals(other.get(i + 1)) ? 1 : -1;
                    }
                }
            }
        }
        return -1;
    }

    private void fillRow(double[] rowOut, CircuitNode owner, int pos) {
        rowOut[pos] = totalResistance(owner.getParts());
        for (int i = 0; i < nodes.size(); i++) {
            if (i == pos) continue;
            // This is zero when the two nodes share no path, leaving the entry at 0.
            float shared = totalResistance(commonElements(owner, nodes.get(i)));
            rowOut[i] = directionOf(owner, nodes.get(i)) * shared;
        }
        // keep the diagonal non-zero
        if (rowOut[pos] == 0.0) rowOut[pos] = 0.1;
    }

    /**
     * Function parts add their own resistance and every other part adds 0.01. So a path with one
     * part of resistance 5 and two plain parts totals 5.02.
     */
    private float sumResistance(CircuitPath path) {
        float res = 0.0f;
        for (Part part : path.parts) {
            res += part instanceof AbstractFunctionPart
                    ? ((AbstractFunctionPart) part).getResistance() : 0.01f;
        }
        return res;
    }

    /**
     * Only CircuitPath entries count. The float sum is widened when stored in the double matrix.
     */
    private float totalResistance(ArrayList<CircuitPart> entries) {
        float total = 0.0f;
        for (CircuitPart entry : entries) {
            if (entry instanceof CircuitPath)
                total += sumResistance((CircuitPath) entry);
        }
        return total;
    }

    /**
     * Sums getVoltageNode over each Battery on the path, taken relative to the given terminal
     * part.
     */
    private float voltageAtNode(CircuitPath path, Part node) {
        float v = 0.0f;
        for (Part part : path.parts) {
            if (part instanceof Battery)
                v += ((Battery) part).getVoltageNode(node);
        }
        return v;
    }

    /**
     * Expects each path to be followed by a CircuitTerminal; a path in the last position would
     * index past the end of the list.
     */
    private float sumVoltageDrops(CircuitNode node) {
        float total = 0.0f;
        for (int i = 0; i < node.partCount(); i++) {
            if (node.getParts().get(i) instanceof CircuitPath)
                total += voltageAtNode((CircuitPath) node.getParts().get(i),
                        ((CircuitTerminal) node.getParts().get(i + 1)).part);
        }
        return total;
    }

    /**
     * Used for a node with a single entry, which must be a CircuitPath. Each battery's voltage is
     * taken relative to the part before it, wrapping around: a battery at index 0 of a four-part
     * path uses the part at index 3.
     */
    private float sumBatteryVoltages(CircuitNode node) {
        ArrayList<Part> branch = ((CircuitPath) node.getParts().get(0)).getParts();
        float total = 0.0f;
        for (int i = 0; i < branch.size(); i++) {
            if (branch.get(i) instanceof Battery) {
                int prevIdx = i == 0 ? branch.size() - 1 : i - 1;
                total += ((Battery) branch.get(i)).getVoltageParts(branch.get(prevIdx));
            }
        }
        return total;
    }

    public double[][] getResistances() { return resistances; }
    public double[] getVoltages() { return voltages; }
}
