package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A player event of a kind the app does not handle; its name is the message's "event" value.
 */
public final class GenericEvent extends CollectionEvent {
    public GenericEvent(String payload) {
        super(eventName(payload), payload);
    }

    @NonNull
    private static String eventName(@Nullable String payload) {
        if (payload != null) {
            for (String part : payload.split("&")) {
                if (part.startsWith("event=")) {
                    return part.substring(6);
                }
            }
        }
        return "";
    }
}
