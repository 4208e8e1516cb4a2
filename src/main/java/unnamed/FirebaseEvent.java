package unnamed;

import androidx.annotation.NonNull;

/** Posted on the event bus when something happens to the app's Firebase messaging, such as a new token. */
public final class FirebaseEvent {
    public enum Type {
        TOKEN_REFRESH
    }

    @NonNull
    public final Type type;

    public FirebaseEvent(@NonNull Type type) {
        this.type = type;
    }
}
