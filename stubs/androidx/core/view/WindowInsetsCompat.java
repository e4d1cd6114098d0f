// Stand-in for androidx.core's WindowInsetsCompat (used by libGDX's Android backend): wraps the platform insets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * Uses platform methods added in API 30, while androidx works on older APIs too.
     */
    public boolean isVisible(int type) {
        return insets.isVisible(type);
    }

    public Insets getInsets(int type) {
        return Insets.toCompatInsets(insets.getInsets(type));
    }

    public static class Type {
        public static int ime() {
            return WindowInsets.Type.ime();
        }
    }
}
