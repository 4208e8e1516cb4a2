package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A pass-through (data-only) push message, posted on the event bus as it arrived: its payload
 * and the push service it came by ("fcm:" plus the sender, "hms" or "mi").
 */
public final class PushPassThroughEvent {
    @Nullable
    public final String payload;
    @NonNull
    public final String source;

    public PushPassThroughEvent(@Nullable String payload, @NonNull String source) {
        this.payload = payload;
        this.source = source;
    }
}
