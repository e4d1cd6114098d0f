/*
 * Splits a network of connected parts into paths between junctions, where a junction is a Line
 * that touches more than two parts. The constructor walks both ways from a starting part to form
 * the root path and its end terminals. expandBranch then grows the graph depth-first from each
 * terminal, making a CircuitPath for each untraced direction and recording which paths meet at
 * each terminal. All helper searches share branches and terminals, so a part already placed on a
 * path is linked rather than traced again. A closed loop with no junction stops the work early and
 * sets loopDetected.
 */
package circuit.solver;

import com.belradex.lamps.model.parts.Line;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

public class ConnectionGraph {

    /**
     * Holds every path found, root first. The membership searches scan it in order and return the
     * first match.
     */
    private ArrayList<CircuitPath> branches = new ArrayList<>();
    /**
     * Holds one CircuitTerminal per junction found. isTerminal and getTerminalFor look terminals
     * up by part identity.
     */
    private ArrayList<CircuitTerminal> terminals = new ArrayList<>();
    private boolean loopDetected = false;
    private CircuitPath rootBranch;

    public ConnectionGraph(Part start) {
        rootBranch = new CircuitPath();
        rootBranch.parts.add(start);
        branches.add(rootBranch);
        // start must have at least two neighbours: index 1 is walked to find start and index 0 to
        // find end.
        rootBranch.start = traceBranch(start, start.nextParts().get(1), rootBranch);

        if (rootBranch.start != null) terminals.add(rootBranch.start);
        else {
            // A null start means the walk either closed back on a collected part or hit a dead
            // end. hasLoopBack tells the two apart. Example: a battery, lamp and wire joined in a
            // ring with no junction. The first trace returns null when it reaches the battery
            // again, and hasLoopBack meets the already collected lamp, so construction stops with
            // no terminals.
            loopDetected = hasLoopBack(start, start.nextParts().get(0), rootBranch);
            if (loopDetected) return;
        }

        rootBranch.end = traceBranch(start, start.nextParts().get(0), rootBranch);
        if (rootBranch.end != null) terminals.add(rootBranch.end);
        expandBranch(rootBranch);
    }

    /**
     * Follows the first neighbour from each part and appends non-Line parts to active.parts; plain
     * Lines with two or fewer connections are passed through without being recorded. It returns
     * the terminal at the first junction Line, reusing one already in terminals. It returns null
     * when the walk revisits a part of active or reaches a part with no further neighbours.
     */
    private CircuitTerminal traceBranch(Part from, Part next, CircuitPath active) {
        if (next instanceof Line) {
            // a line joining more than two parts is a junction
            if (next.getNextParts().size() > 2) {
                // A path that runs straight from one junction into the next would otherwise stay
                // empty and be dropped by expandBranch, so the previous part is recorded to keep
                // the path.
                if (active.parts.size() == 0) active.parts.add(from);
                if (isTerminal(next)) return getTerminalFor(next, active);
                return new CircuitTerminal(next, active);
            }
        } else {
            if (active.parts.contains(next)) return null;
            active.parts.add(next);
        }
        if (next.nextParts(from).size() <= 0) return null;
        return traceBranch(next, next.nextParts(from).get(0), active);
    }

    /**
     * Grows outward from a path's start terminal, or for the root its end when start is missing.
     * Each neighbour of that junction either leads to a part already on some path, whose path is
     * then linked to the terminal, or it starts a new sub path. A new sub path is traced,
     * registered and expanded in turn.
     */
    private void expandBranch(CircuitPath branch) {
        CircuitTerminal origin;
        if (branch.start != null) origin = branch.start;
        else if (branch == rootBranch && branch.end != null) origin = branch.end;
        else return;

        for (Part nextPart : origin.part.nextParts()) {
            Part node = findNextNode(origin.part, nextPart);
            // findNextNode returns null when the neighbour runs straight into a junction or a dead
            // end, so such directions are checked through findExistingBranch instead.
            if (node == null || !isOnBranch(node)) {
                CircuitPath existing = findExistingBranch(origin.part, nextPart);
                if (existing == null) {
                    CircuitPath sub = new CircuitPath();
                    CircuitTerminal subTerm = traceBranch(origin.part, nextPart, sub);
                    if (sub.parts.size() > 0) {
                        branches.add(sub);
                        origin.paths.add(sub);
                        // A sub path ends at the terminal it was grown from and starts at the far
                        // one, which is where the recursive expansion continues.
                        sub.end = origin;
                        sub.start = subTerm;
                        if (!terminals.contains(subTerm) && subTerm != null)
                            terminals.add(subTerm);
                    }
                    expandBranch(sub);
                    continue;
                } else {
                    if (origin.paths.contains(existing)) continue;
                    origin.paths.add(existing);
                    continue;
                }
            }
            if (origin.paths.contains(findBranchOf(node))) continue;
            origin.paths.add(findBranchOf(node));
        }
    }

    /**
     * Skips plain Lines to reach the first non-Line part in that direction. Returns null when a
     * Line with more than two connections, or a dead end, comes first.
     */
    private Part findNextNode(Part last, Part current) {
        if (!(current instanceof Line)) return current;
        if (current.getNextParts().size() <= 2 && current.nextParts(last).size() != 0)
            return findNextNode(current, current.nextParts(last).get(0));
        return null;
    }

    /**
     * Returns the last part before the next part whose nextParts() has more than two entries, or
     * null at a dead end. Unlike findNextNode, it stops at any such part, not only at Lines.
     */
    private Part findDividerNode(Part last, Part current) {
        if (current.nextParts().size() > 2) return last;
        return current.nextParts(last).size() == 0
                ? null : findDividerNode(current, current.nextParts(last).get(0));
    }

    private CircuitPath findBranchOf(Part target) {
        for (CircuitPath branch : branches)
            if (branch.parts.contains(target)) return branch;
        return null;
    }

    /**
     * A direction counts as already traced if some path holds its first part or the part just
     * before the next junction; the second test catches a path traced from its other end.
     */
    private CircuitPath findExistingBranch(Part last, Part current) {
        Part divider = findDividerNode(last, current);
        for (CircuitPath branch : branches)
            if (branch.parts.contains(current) || branch.parts.contains(divider))
                return branch;
        return null;
    }

    private CircuitTerminal getTerminalFor(Part target, CircuitPath path) {
        for (CircuitTerminal term : terminals)
            if (term.part == target) return term.forPath(path);
        return null;
    }

    private boolean isOnBranch(Part target) {
        for (CircuitPath branch : branches)
            if (branch.parts.contains(target)) return true;
        return false;
    }

    private boolean isTerminal(Part target) {
        for (CircuitTerminal term : terminals)
            if (term.part == target) return true;
        return false;
    }

    /**
     * Only the first neighbour is followed at each step, because the loop body returns on its
     * first pass. It returns false at a junction Line or a dead end and true on reaching a
     * collected part.
     */
    private boolean hasLoopBack(Part last, Part current, CircuitPath tracking) {
        for (Part next : current.nextParts(last)) {
            if (next instanceof Line) {
                if (next.nextParts().size() > 2) return false;
            } else if (tracking.parts.contains(next)) return true;
            return hasLoopBack(current, next, tracking);
        }
        return false;
    }

    public ArrayList<CircuitPath> getBranches() { return branches; }
    public CircuitPath getRootBranch() { return rootBranch; }
    public boolean isLoopDetected() { return loopDetected; }
}
