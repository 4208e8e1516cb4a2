// Stand-in for Firebase Auth (firebase-auth, not served): a Google sign-in credential; the user is read from the id token's claims.
package com.google.firebase.auth;

import org.json.JSONObject;

public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public String localUid() {
        String sub = claims(idToken).optString("sub");
        return sub.isEmpty() ? digest(idToken != null ? idToken : accessToken) : sub;
    }

    @Override
    public String localDisplayName() {
        JSONObject claims = claims(idToken);
        return claims.has("name") ? claims.optString("name") : null;
    }

    @Override
    public String localEmail() {
        JSONObject claims = claims(idToken);
        return claims.has("email") ? claims.optString("email") : null;
    }
}
