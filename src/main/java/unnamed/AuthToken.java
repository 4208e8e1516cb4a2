package unnamed;

import androidx.annotation.NonNull;

/** An access token the social server hands out on a token refresh, with the user it belongs to. */
public final class AuthToken {
    /** Reads {"access_token", "user_id"}; an empty access token is refused. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static final JsonParser3<AuthToken> PARSER = new ObjectConverter(1);

    @NonNull
    public final String token;
    @NonNull
    public final String userId;

    public AuthToken(@NonNull String token, @NonNull String userId) {
        this.token = token;
        this.userId = userId;
    }
}
