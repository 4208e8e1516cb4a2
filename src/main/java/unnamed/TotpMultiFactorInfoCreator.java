/*
 * Rebuilds a TotpMultiFactorInfo from a safe-parcel encoded Parcel. It reads tagged fields up to
 * the object's end offset and then passes them to the constructor; newArray supplies typed arrays
 * to the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzahp;
import com.google.firebase.auth.TotpMultiFactorInfo;

public final class TotpMultiFactorInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's data, which bounds the field loop.
        int iValidateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String strCreateString = null;
        String strCreateString2 = null;
        zzahp zzahpVar = null;
        long iReadLong = 0;
        while (parcel.dataPosition() < iValidateObjectHeader) {
            int iReadHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(iReadHeader);
            // Fields 1 and 2 are strings, 3 is a long and 4 is a nested zzahp read through its
            // CREATOR. Any other id is skipped, so unknown fields are tolerated, and fields that
            // are absent stay null or 0.
            if (fieldId == 1) {
                strCreateString = SafeParcelReader.createString(parcel, iReadHeader);
            } else if (fieldId == 2) {
                strCreateString2 = SafeParcelReader.createString(parcel, iReadHeader);
            } else if (fieldId == 3) {
                iReadLong = SafeParcelReader.readLong(parcel, iReadHeader);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, iReadHeader);
            } else {
                zzahpVar = SafeParcelReader.createParcelable(parcel, iReadHeader, zzahp.CREATOR);
            }
        }
        // Fails if reading did not finish exactly at the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, iValidateObjectHeader);
        return new TotpMultiFactorInfo(strCreateString, strCreateString2, iReadLong, zzahpVar);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TotpMultiFactorInfo[size];
    }
}
