// Stand-in for Firebase Auth (firebase-auth, not served): the handler the token refresher runs on.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

public class zzg extends Handler {
    public zzg(Looper looper) {
        super(looper);
    }
}
