package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** Parcel helpers of the split-install binder proxy; it reads `marker` before writing a parcelable. */
public final class ParcelHelper {
    public static int marker;

    /** Reads a parcelable written with its presence flag (Parcel.writeTypedObject); absent, it is null. */
    @Nullable
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readTypedObject(creator);
    }

    /** A transaction's parcel must be read to its end; what is left over is an error. */
    public static void checkFullyRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
