package unnamed;

import androidx.annotation.NonNull;

/**
 * The ways to sign in that the login dialog can offer. The feed config lists the enabled ones by
 * key, comma-separated.
 */
public enum LoginType {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    FIREBASE_SMS("firebase_sms"),
    TWITTER("twitter");

    @NonNull
    public final String key;

    LoginType(@NonNull String key) {
        this.key = key;
    }
}
