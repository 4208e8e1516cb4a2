package unnamed;

import androidx.annotation.NonNull;

/** Posted when the server refuses a free browsing token, so that it is dropped. */
public final class TokenInvalidatedEvent {
    @NonNull
    public final String token;

    public TokenInvalidatedEvent(@NonNull String token) {
        this.token = token;
    }
}
