// Stand-in for Firebase Auth (firebase-auth, not served): a Facebook sign-in credential; with no server to ask, the user is named by its access token.
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("accessToken cannot be empty");
        }
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    @Override
    public String localUid() {
        return digest(accessToken);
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
