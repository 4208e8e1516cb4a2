// Stand-in for Firebase Auth (firebase-auth, not served): a token that could not be parsed.
package com.google.android.gms.internal.firebase_auth_api;

public class zzzh extends Exception {
    public zzzh(String message) {
        super(message);
    }

    public zzzh(String message, Throwable cause) {
        super(message, cause);
    }
}
