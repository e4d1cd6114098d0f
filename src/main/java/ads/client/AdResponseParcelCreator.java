/*
 * Rebuilds an AdResponseParcel by walking its tagged fields from the object header up to the end
 * position that ParcelReader returns. Each field header gives an id. Ids 1 to 5 fill locals that
 * start as 0 or null, so an absent field keeps that default, and any other id is skipped by its
 * size. Field 4 nests another AdResponseParcel, read recursively through the same CREATOR.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Reads an AdResponseParcel as its writeToParcel writes it: fields 1 to 5, the cause through
 * CREATOR; unknown fields are skipped.
 */
public final class AdResponseParcelCreator implements Parcelable.Creator<AdResponseParcel> {
    @Override
    public final AdResponseParcel createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        int code = 0;
        String domain = null;
        String message = null;
        AdResponseParcel cause = null;
        IBinder responseInfoBinder = null;
        // Each case must consume exactly its own field so that the next `readHeader` lands on a
        // header. The loop stops once the position reaches the object end.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    code = ParcelReader.readInt(in, header);
                    break;
                case 2:
                    domain = ParcelReader.createString(in, header);
                    break;
                case 3:
                    message = ParcelReader.createString(in, header);
                    break;
                case 4:
                    cause = ParcelReader.createParcelable(in, header, AdResponseParcel.CREATOR);
                    break;
                case 5:
                    responseInfoBinder = ParcelReader.readIBinder(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws BadParcelableException when a field read has run past the end computed from the
        // object header.
        ParcelReader.ensureAtEnd(in, end);
        return new AdResponseParcel(code, domain, message, cause, responseInfoBinder);
    }

    @Override
    public final AdResponseParcel[] newArray(int size) {
        // The array's slots are all null. Only its length comes from `size`.
        return new AdResponseParcel[size];
    }
}
