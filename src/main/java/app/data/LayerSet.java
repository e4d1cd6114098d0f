package app.data;

/**
 * Cycles through a number of layers; active once per cycle, on its last layer.
 */
public class LayerSet {
    private final int size;
    private int layer;

    public LayerSet(int size) {
        this.size = size;
    }

    public boolean isActive() {
        // With size 3, calls return false, false, true, repeating; size 0 throws.
        layer = (layer + 1) % size;
        return layer == 0;
    }
}
