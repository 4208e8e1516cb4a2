package com.opera.android.firebase;

import android.content.Context;

/**
 * The app's Firebase helper, created once by App.firebaseHelper() on the application context.
 */
public final class FirebaseHelper {
    public final Context context;

    public FirebaseHelper(Context context) {
        this.context = context;
    }
}
