package safeparcel;

import android.os.Parcel;

/**
 * Writes each field behind a header int (size << 16 | id, or 0xFFFF << 16 | id followed by the
 * size); an object is a field of id 20293 holding its own fields.
 */
public final class ParcelWriter {

    static final int OBJECT_ID = 20293;

    public static int beginObjectHeader(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (isAbsent(parcel, id, value, writeNull)) return;
        int start = begin(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * A null value is left out, or written as an empty field when writeNull is set.
     */
    private static boolean isAbsent(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) parcel.writeInt(id);
        return value == null;
    }
}
