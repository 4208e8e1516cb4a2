/*
 * Rebuilds an auth credential object from a safe-parcel encoded Parcel. The end offset comes from
 * the object header. Field headers are then read one by one and dispatched on field id, so fields
 * may arrive in any order and absent ones stay null. Ids 1 to 7 fill six strings and one embedded
 * parcelable. Other ids are skipped, so extra fields do not break reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzahr;

public final class AuthUserCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String provider = null;
    String idToken = null;
    String accessToken = null;
    zzahr payload = null;
    String secret = null;
    String rawNonce = null;
    String pendingToken = null;
    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          provider = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          idToken = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          accessToken = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          payload = SafeParcelReader.createParcelable(parcel, readHeader, zzahr.CREATOR);
          break;
        case 5:
          secret = SafeParcelReader.createString(parcel, readHeader);
          break;
        case  6:
          rawNonce = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 7:
          pendingToken = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Checks that reading stopped exactly at the end offset taken from the header; a mismatch
    // makes the reader fail instead of returning a partly read object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new com.google.firebase.auth.zze(provider, idToken, accessToken, payload, secret, rawNonce, pendingToken);
  }

  @Override
  public final Object[] newArray(int size) {
    return new com.google.firebase.auth.zze[size];
  }
}
