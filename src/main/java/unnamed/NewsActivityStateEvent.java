package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted when an operating activity shown in the news feed is shown (active) or hidden.
 */
public final class NewsActivityStateEvent {

    public final int type;

    @NonNull
    public final String itemId;

    public final boolean active;

    public NewsActivityStateEvent(int type, @NonNull String itemId, boolean active) {
        this.type = type;
        this.itemId = itemId;
        this.active = active;
    }
}
