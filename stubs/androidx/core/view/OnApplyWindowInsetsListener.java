// Stand-in for androidx.core's OnApplyWindowInsetsListener (used by libGDX's Android backend).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
