// Stand-in for androidx.core's Insets (used by libGDX's Android backend).
package androidx.core.graphics;

/**
 * Keeps only left, right and bottom, while androidx's Insets also has top.
 */
public class Insets {
    public final int left;
    public final int right;
    public final int bottom;

    private Insets(android.graphics.Insets insets) {
        left = insets.left;
        right = insets.right;
        bottom = insets.bottom;
    }

    public static Insets toCompatInsets(android.graphics.Insets insets) {
        return new Insets(insets);
    }
}
