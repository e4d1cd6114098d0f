/*
 * Holds three strings and writes them into a Parcel as fields numbered 1 to 3 inside an object
 * header; ParcelableStringsCreator reads them back by those numbers.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public final class ParcelableStrings extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ParcelableStrings> CREATOR = new ParcelableStringsCreator();

    public final String first;
    public final String second;
    public final String third;

    public ParcelableStrings(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int headerStart;

        // The start position returned here must be passed to finishObjectHeader so the object is
        // closed after all three fields.
        headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.first, false);
        ParcelWriter.writeString(parcel, 2, this.second, false);
        ParcelWriter.writeString(parcel, 3, this.third, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

}
