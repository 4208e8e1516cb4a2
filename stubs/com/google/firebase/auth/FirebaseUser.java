// Stand-in for Firebase Auth (firebase-auth, not served): a signed-in user.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    /** The app the user is signed in to. */
    public abstract FirebaseApp J0();

    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();
}
