package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus as a push message arrives from Firebase, telling which kind it was.
 */
public final class PushEvent {
    public enum Type {
        FIREBASE_MSG_RECEIVED, NEWSFEED_PUSH_RECEIVED, APPSFLYER_PUSH_RECEIVED
    }

    @NonNull
    public final Type type;

    public PushEvent(@NonNull Type type) {
        this.type = type;
    }
}
