// Stand-in for Play services' ads service data type, passed to k4.
package com.google.android.gms.internal.ads;

public interface bh0 {
}
