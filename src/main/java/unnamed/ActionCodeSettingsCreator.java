/*
 * Rebuilds an ActionCodeSettings from a SafeParcelable-format Parcel. createFromParcel reads the
 * object header to learn where this object ends, then reads one field header at a time and stores
 * the value in the local variable for its id, 1 through 11. It passes all of them to the
 * ActionCodeSettings constructor. Fields missing from the parcel keep their defaults of null,
 * false or 0, and unrecognised ids are skipped rather than failing the read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ActionCodeSettings;

public final class ActionCodeSettingsCreator implements Parcelable.Creator<ActionCodeSettings> {

    @Override
    public final ActionCodeSettings createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute data position where this object's payload
        // ends, and the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String url = null;
        String iOSBundle = null;
        String iOSAppStoreId = null;
        String androidPackageName = null;
        String androidMinimumVersion = null;
        String localeHeader = null;
        String dynamicLinkDomain = null;
        String linkDomain = null;
        boolean androidInstallApp = false;
        boolean handleCodeInApp = false;
        int requestType = 0;
        // Field order in the parcel does not matter, because each header's id selects the
        // variable; if an id appears twice, the later value wins.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    url = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    iOSBundle = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    iOSAppStoreId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    androidPackageName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    androidInstallApp = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    androidMinimumVersion = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    handleCodeInApp = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 8:
                    localeHeader = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 9:
                    requestType = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 10:
                    dynamicLinkDomain = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 11:
                    linkDomain = SafeParcelReader.createString(parcel, readHeader);
                    break;
                // The header carries the field's size, so an unknown field is stepped over without
                // being parsed.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // The position must land exactly on end, so a field that runs past the object's declared
        // size is reported rather than silently accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow the field ids in order, 1 through 11.
        return new ActionCodeSettings(url, iOSBundle, iOSAppStoreId, androidPackageName, androidInstallApp, androidMinimumVersion, handleCodeInApp, localeHeader, requestType, dynamicLinkDomain, linkDomain);
    }

    @Override
    public final ActionCodeSettings[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
