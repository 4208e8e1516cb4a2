// Stand-in for Firebase Auth (firebase-auth, not served): the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    /** The signed-in user. */
    FirebaseUser s();

    final class Local implements AuthResult {
        private final FirebaseUser user;

        Local(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser s() {
            return user;
        }
    }
}
