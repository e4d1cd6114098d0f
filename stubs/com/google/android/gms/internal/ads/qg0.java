// Stand-in for Play services' ads service result type, returned by f.
package com.google.android.gms.internal.ads;

public interface qg0 {
}
