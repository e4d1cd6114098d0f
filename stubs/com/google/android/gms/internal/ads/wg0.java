// Stand-in for Play services' ads service callback type, passed to S4.
package com.google.android.gms.internal.ads;

public interface wg0 {
}
