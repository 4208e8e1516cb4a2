package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The account logged in to the social server: its user, kind of account and access token. */
public final class SocialAccount {
    @NonNull
    public final String userId;
    /** "type_normal" for a signed-in user, "type_tourist" for a guest account. */
    @Nullable
    public final String accountType;
    @Nullable
    public final String loginType;
    @NonNull
    public final AccessToken token;
    @Nullable
    public final SocialUser user;

    public SocialAccount(@NonNull String userId, @Nullable String accountType, @Nullable String loginType,
            @NonNull AccessToken token, @Nullable SocialUser user) {
        this.userId = userId;
        this.accountType = accountType;
        this.loginType = loginType;
        this.token = token;
        this.user = user;
    }

    public boolean isLoggedIn() {
        return "type_normal".equals(accountType);
    }

    /** The token sent with each request; an expiresAt of zero or less means no known expiry. */
    public static final class AccessToken {
        @NonNull
        public final String value;
        public final long expiresAt;

        public AccessToken(@NonNull String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
