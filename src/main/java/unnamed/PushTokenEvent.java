package unnamed;

import androidx.annotation.NonNull;

/** Posted when the device got a (new) push token, before the token is registered with the server. */
public final class PushTokenEvent {
    @NonNull
    public final String token;

    public PushTokenEvent(@NonNull String token) {
        this.token = token;
    }
}
