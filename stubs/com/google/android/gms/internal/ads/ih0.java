// Stand-in for Play services' ads service listener type, passed to P4.
package com.google.android.gms.internal.ads;

public interface ih0 {
}
