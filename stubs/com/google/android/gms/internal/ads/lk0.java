// Stand-in for Play services' ads logger: d logs a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class lk0 {
    public static void d(String message) {
        Log.w("Ads", message);
    }
}
