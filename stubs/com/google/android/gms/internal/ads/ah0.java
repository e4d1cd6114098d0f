// Stand-in for Play services' ad load listener: a() reports a failed load.
package com.google.android.gms.internal.ads;

public interface ah0 {
    void a();
}
