// Stand-in for Firebase Auth (firebase-auth, not served): the token that lets a phone verification resend its code (named as the app's files import it).
package com.google.firebase.auth;

public class PhoneAuthProvider$ForceResendingToken {
    private final String sessionInfo;

    public PhoneAuthProvider$ForceResendingToken(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
