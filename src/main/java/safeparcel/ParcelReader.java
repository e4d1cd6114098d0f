/*
 * Reads parcels in the field-by-field layout that ParcelWriter produces. `validateObjectHeader`
 * returns where the object ends. Each field is then read from its header: the low 16 bits give the
 * id, and the size comes either from the high bits or from the following int. Readers of optional
 * values return null for a zero-size field and always jump to the field's end.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

/**
 * Reads what ParcelWriter writes; an empty field reads as null, and a header that does not fit the
 * parcel is refused.
 */
public final class ParcelReader {

    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        // Refuses the header when its id is not the object marker, when its size is negative, or
        // when the computed end lies past the parcel's data.
        if (getFieldId(header) != ParcelWriter.OBJECT_ID || size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + ", size " + size);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // The low 16 bits hold the field id. For example, header 0x00040001 is field 1.
        return header & 0xFFFF;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(fieldEnd(parcel, header));
    }

    /**
     * Throws when reading stopped short of, or ran past, the object end.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    public static String createString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static int readInt(Parcel parcel, int header) {
        // The size is consumed but not checked, and exactly one int is read.
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readStrongBinder);
    }

    private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> read) {
        int end = fieldEnd(parcel, header);
        // A null written with `writeNull` is only its id, so the size bits are 0 and the field
        // reads as null.
        if (end == parcel.dataPosition()) return null;
        T value = read.apply(parcel);
        // Moves to the end given by the header, whatever the reader actually consumed.
        parcel.setDataPosition(end);
        return value;
    }

    private static int readSize(Parcel parcel, int header) {
        // All-ones high bits mean the size is stored in the next int. Otherwise the size is the
        // high 16 bits, so 0x00040001 gives 4.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static int fieldEnd(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        return parcel.dataPosition() + size;
    }
}
