/*
 * Rebuilds a ParcelableStrings from a Parcel by reading numbered fields up to the end position
 * given by the object header.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ParcelableStringsCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        String first = null;
        String second = null;
        String third = null;

        int end = ParcelReader.validateObjectHeader(parcel);
        // Fields may arrive in any order. A field missing from the parcel leaves its string null,
        // and a repeated ID keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    first = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    third = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown field IDs are skipped rather than rejected.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Checks that reading stopped exactly at the object's end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableStrings(first, second, third);
    }

    public final Object[] newArray(int size) {
        return new ParcelableStrings[size];
    }
}
