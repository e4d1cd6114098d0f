package safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Reads what ParcelWriter writes; an empty field reads as null, and a header that does not fit the
 * parcel is refused.
 */
public final class ParcelReader {

    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        if (getFieldId(header) != ParcelWriter.OBJECT_ID || size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + ", size " + size);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(fieldEnd(parcel, header));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    public static String createString(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end == parcel.dataPosition()) return null;
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static int fieldEnd(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        return parcel.dataPosition() + size;
    }
}
