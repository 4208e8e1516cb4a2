/*
 * Rebuilds an object of type zzad from a Parcel in SafeParcel form. createFromParcel reads the
 * object header to learn where the object ends, then reads one field at a time until that point,
 * and each field id picks the local it fills. Unknown ids are skipped, and fields absent from the
 * parcel stay null, or false for isNew. After checking the end position, all thirteen values go to
 * the zzad constructor in field id order, 1 to 13. newArray gives the typed arrays the Parcelable
 * framework asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzagl;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzbl;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zzan;

import java.util.ArrayList;

public final class UserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value returned is the end position of this object in the parcel and bounds the read
        // loop.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzagl tokenData = null;
        zzz userInfo = null;
        String appName = null;
        String userType = null;
        ArrayList userInfos = null;
        ArrayList<String> providers = null;
        String version = null;
        Boolean anonymous = null;
        zzaf metadata = null;
        com.google.firebase.auth.zze credential = null;
        zzbl multiFactor = null;
        ArrayList extraInfos = null;
        // isNew is a primitive and stays false if field 10 is missing, while anonymous stays null
        // if field 8 is missing.
        boolean isNew = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            // Each header carries the field id and the field's size.
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Each id is read with the reader that matches the type stored for that field.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    tokenData = SafeParcelReader.createParcelable(parcel, readHeader, zzagl.CREATOR);
                    break;
                case 2:
                    userInfo = SafeParcelReader.createParcelable(parcel, readHeader, zzz.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    userType = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    userInfos = SafeParcelReader.createTypedList(parcel, readHeader, zzz.CREATOR);
                    break;
                case 6:
                    providers = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                case 7:
                    version = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    anonymous = SafeParcelReader.readBooleanObject(parcel, readHeader);
                    break;
                case 9:
                    metadata = SafeParcelReader.createParcelable(parcel, readHeader, zzaf.CREATOR);
                    break;
                case 10:
                    isNew = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    credential = SafeParcelReader.createParcelable(parcel, readHeader, com.google.firebase.auth.zze.CREATOR);
                    break;
                case 12:
                    multiFactor = SafeParcelReader.createParcelable(parcel, readHeader, zzbl.CREATOR);
                    break;
                case 13:
                    extraInfos = SafeParcelReader.createTypedList(parcel, readHeader, zzan.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header, so the fields after
                    // them still parse.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzad(tokenData, userInfo, appName, userType, userInfos, providers, version, anonymous, metadata, isNew, credential, multiFactor, extraInfos);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the requested length and all its elements are null.
        return new zzad[i];
    }
}
