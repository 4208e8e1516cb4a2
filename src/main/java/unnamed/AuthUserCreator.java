package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzahr;

/**
 * Reads a SafeParcelable. Field ids 1 to 7 map, in order, to the seven constructor arguments, and
 * id 4 is a nested parcelable.
 */
public final class AuthUserCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    String str3 = null;
    zzahr payload = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    // Fields may arrive in any order. Unknown ids are skipped, and fields that are absent stay
    // null.
    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          str = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          str3 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          payload = SafeParcelReader.createParcelable(parcel, readHeader, zzahr.CREATOR);
          break;
        case 5:
          str4 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case  6:
          str5 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 7:
          str6 = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws if reading did not end exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new com.google.firebase.auth.zze(str, str2, str3, payload, str4, str5, str6);
  }

  @Override
  public final Object[] newArray(int i) {
    return new com.google.firebase.auth.zze[i];
  }
}
