package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads until the end offset of this object's header; unknown fields are skipped so newer
        // writers stay readable.
        int end = ParcelReader.readHeader(in);
        // Stays 0 when field 2 is absent.
        int value = 0;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            if (ParcelReader.getFieldId(header) == 2) {
                value = ParcelReader.readInt(in, header);
            } else {
                ParcelReader.skipField(in, header);
            }
        }
        // Checks the read position lands exactly on the header end.
        ParcelReader.ensureEnd(in, end);
        return new SingleIntParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleIntParcel[size];
    }
}
