package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Consumer;

/**
 * Writes each field behind a header int (size << 16 | id, or 0xFFFF << 16 | id followed by the
 * size); an object is a field of id 20293 holding its own fields.
 */
public final class ParcelWriter {

    /**
     * ParcelReader.validateObjectHeader refuses an object header with any other id.
     */
    static final int OBJECT_ID = 20293;

    public static int beginObjectHeader(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder size int. Example: header at 0, size at 4, start 8, and 12
        // bytes of contents give end 20, so 12 is written at 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Short form with size 4 in the upper half and no size int. The id must fit in 16 bits, or
        // it spills into the size.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, parcel::writeString);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        writeField(parcel, id, value, writeNull, v -> v.writeToParcel(parcel, flags));
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, parcel::writeStrongBinder);
    }

    private static int begin(Parcel parcel, int id) {
        // Always the long form, so the size can be patched in once the contents are written.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * A null value is left out, or written as an empty field when writeNull is set.
     */
    private static <T> void writeField(Parcel parcel, int id, T value, boolean writeNull, Consumer<T> write) {
        if (value == null) {
            // The header alone carries size 0, which ParcelReader reads back as null.
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        write.accept(value);
        finishObjectHeader(parcel, start);
    }
}
