// Stand-in for Firebase Auth (firebase-auth, not served): the web sign-in activity; with no identity server here, the sign-in ends as failed at once.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.firebase_auth_api.zzadk;

public class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zzadk.zzb(this, getIntent().getStringExtra(zzadk.EXTRA_APP_NAME));
    }
}
