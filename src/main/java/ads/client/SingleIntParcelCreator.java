/*
 * Rebuilds a SingleIntParcel from a safe parcel. Only field id 2 is read, as the int value; every
 * other field is skipped.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        // The value stays 0 when field 2 is absent. If field 2 appears twice, the later value
        // wins.
        int value = 0;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            if (ParcelReader.getFieldId(header) == 2) {
                value = ParcelReader.readInt(in, header);
            } else {
                ParcelReader.skipUnknownField(in, header);
            }
        }
        // After the loop, the read position is checked against the end offset given by the header.
        ParcelReader.ensureAtEnd(in, end);
        return new SingleIntParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleIntParcel[size];
    }
}
