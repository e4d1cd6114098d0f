/*
 * Splits a circuit into independent loops and solves their mesh currents. If the connection graph
 * is one loop with no junctions, that loop is the only mesh. Otherwise the closed branches are
 * taken one by one: a branch whose ends are not yet joined by the spanning tree is added to the
 * tree, and a branch whose ends are already joined closes a loop with the tree path. The resulting
 * resistance system is solved and handed on to CurrentCalculator.
 */
package circuit.solver;

import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the loops among a circuit's branches and solves their mesh currents (R·I = V) for CurrentCalculator.
 */
public class MeshSolver {

    private ArrayList<CircuitNode> nodes = new ArrayList<>();
    private ArrayList<CircuitPath> tree = new ArrayList<>();

    public MeshSolver(Part start) {
        ConnectionGraph graph = new ConnectionGraph(start);
        if (graph.isLoopDetected()) nodes.add(new CircuitNode(new ArrayList<CircuitPart>(List.of(graph.getRootBranch()))));
        else for (CircuitPath branch : graph.getBranches())
            if (branch.start != null && branch.end != null) addBranch(branch);
        NodeMatrixBuilder matrix = new NodeMatrixBuilder(nodes);
        new CurrentCalculator(solve(matrix.getResistances(), matrix.getVoltages()), nodes, graph.getBranches());
    }

    private void addBranch(CircuitPath branch) {
        // Suppose tree branch b1 joins start to end. Then `findPath` returns [b1, end], and the
        // loop becomes [branch, start, b1, end]: the new branch is followed by the terminal where
        // the loop leaves it.
        ArrayList<CircuitPart> path = findPath(branch.start, branch.end, null);
        if (path == null) {
            tree.add(branch);
            return;
        }
        path.add(0, branch.start);
        path.add(0, branch);
        nodes.add(new CircuitNode(path));
    }

    /**
     * Depth-first search over the tree. `came` stops the search from stepping straight back along
     * the branch it arrived by. Since the tree only gains branches that close no cycle, at most
     * one path exists and the recursion ends.
     */
    private ArrayList<CircuitPart> findPath(CircuitTerminal from, CircuitTerminal to, CircuitPath came) {
        if (from == to) return new ArrayList<>();
        for (CircuitPath branch : tree) {
            if (branch == came || (branch.start != from && branch.end != from)) continue;
            CircuitTerminal next = branch.start == from ? branch.end : branch.start;
            ArrayList<CircuitPart> path = findPath(next, to, branch);
            if (path != null) {
                path.add(0, next);
                path.add(0, branch);
                return path;
            }
        }
        return null;
    }

    /**
     * Gaussian elimination with partial pivoting, followed by back substitution. The pivot row is
     * the one with the largest absolute entry in column c. Both `a` and `b` are overwritten in
     * place. When n is 0, an empty array is returned.
     */
    private double[] solve(double[][] a, double[] b) {
        int n = b.length;
        for (int c = 0; c < n; c++) {
            int p = c;
            for (int r = c + 1; r < n; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            double[] row = a[c]; a[c] = a[p]; a[p] = row;
            double v = b[c]; b[c] = b[p]; b[p] = v;
            for (int r = c + 1; r < n; r++) {
                double f = a[r][c] / a[c][c];
                for (int k = c; k < n; k++) a[r][k] -= f * a[c][k];
                b[r] -= f * b[c];
            }
        }
        double[] x = new double[n];
        for (int r = n - 1; r >= 0; r--) {
            double s = b[r];
            for (int k = r + 1; k < n; k++) s -= a[r][k] * x[k];
            x[r] = s / a[r][r];
        }
        return x;
    }
}
