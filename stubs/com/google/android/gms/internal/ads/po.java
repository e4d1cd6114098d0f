// Stand-in for Play services' ads parcel helper: refuses a call whose data was not read to the end.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class po {
    public static void c(Parcel data) {
        if (data.dataAvail() > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + data.dataAvail());
    }
}
