/*
 * Parcelable creator that rebuilds a zzv from a SafeParcel-format Parcel. It reads tagged fields
 * up to the object's end position, then checks that the parcel ended there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzv;

public final class TokenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        boolean isNewUser = false;
        String rawUserInfo = null;
        // Fields may arrive in any order: ids 1 and 2 are strings, id 3 is a boolean, and any
        // other id is skipped, with absent fields left null or false.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                providerId = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                rawUserInfo = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                isNewUser = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 2 goes second and field 3 third in this constructor call, not in id order of
        // declaration above.
        return new zzv(providerId, rawUserInfo, isNewUser);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }
}
