// Stand-in for Firebase Auth (firebase-auth, not served): turns an error status into the exception a failed auth task carries.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

public final class zzadg {
    private zzadg() {
    }

    public static FirebaseException zza(Status status) {
        String message = status.getStatusMessage();
        if (message == null) {
            message = status.getStatusCode() == 17057
                    ? "A federated sign-in is already in progress."
                    : CommonStatusCodes.getStatusCodeString(status.getStatusCode());
        }
        return new FirebaseException(message);
    }
}
