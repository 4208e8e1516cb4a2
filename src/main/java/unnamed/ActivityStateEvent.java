package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted when an operating activity item is shown (active) or hidden.
 */
public final class ActivityStateEvent {

    public final int type;

    @NonNull
    public final String itemId;

    public final boolean active;

    public ActivityStateEvent(int type, @NonNull String itemId, boolean active) {
        this.type = type;
        this.itemId = itemId;
        this.active = active;
    }
}
