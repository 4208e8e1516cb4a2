package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzv;

/**
 * Rebuilds a zzv from a SafeParcel. Field 1 and field 2 are strings and field 3 is a boolean. Any
 * other field id is skipped, so extra fields written into the parcel do not break reading.
 */
public final class TokenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        boolean z = false;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 2) {
                str2 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        // Throws if reading did not stop exactly at the end of this object.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Fields that were absent keep their defaults: null strings and false.
        return new zzv(str, str2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzv[i];
    }
}
