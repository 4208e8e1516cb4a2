/*
 * Login providers, each carrying a fixed lowercase string value.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum SocialLoginProvider {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    TWITTER("twitter"),
    FIREBASE_SMS("firebase_sms");

    @NonNull
    public final String value;

    SocialLoginProvider(@NonNull String value) {
        this.value = value;
    }
}
