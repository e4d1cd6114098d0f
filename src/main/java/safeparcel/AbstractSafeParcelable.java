package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written field by field through ParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        // 0 declares no file descriptors in the parcel, and this holds for every subclass.
        return 0;
    }
}
