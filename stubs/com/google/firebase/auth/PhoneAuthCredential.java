// Stand-in for Firebase Auth (firebase-auth, not served): a phone sign-in credential (verification id and SMS code, or the phone number itself).
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String sessionInfo;
    private final String smsCode;
    private final String phoneNumber;

    public PhoneAuthCredential(String sessionInfo, String smsCode, String phoneNumber) {
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public String localUid() {
        return digest(phoneNumber != null ? phoneNumber : sessionInfo);
    }

    @Override
    public String localDisplayName() {
        return null;
    }

    @Override
    public String localEmail() {
        return null;
    }
}
