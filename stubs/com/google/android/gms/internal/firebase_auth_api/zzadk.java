// Stand-in for Firebase Auth (firebase-auth, not served): ends a web sign-in that cannot open a browser, telling the waiting flow it failed.
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.Status;

public final class zzadk {
    public static final String ACTION_RESULT = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    public static final String EXTRA_STATUS = "com.google.firebase.auth.internal.STATUS";
    public static final String EXTRA_APP_NAME = "com.google.firebase.auth.KEY_FIREBASE_APP_NAME";

    private zzadk() {
    }

    public static void zzb(Activity activity, String appName) {
        Intent result = new Intent(ACTION_RESULT);
        result.putExtra(EXTRA_STATUS, new Status(17499, "No browser to complete the sign-in."));
        result.putExtra(EXTRA_APP_NAME, appName);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
        activity.finish();
    }
}
