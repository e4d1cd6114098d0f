// Stand-in for Play services' ads main-thread utility: b is a Handler on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class dk0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
