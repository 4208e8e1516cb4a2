package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Posted on the event bus when offline reading changes: a menu action, or the categories whose saved
 * articles changed.
 */
public final class OfflineEvent {
    public static final OfflineEvent CLICK_DELETE_OFFLINE_MENU = new OfflineEvent(null);
    public static final OfflineEvent OPEN_OFFLINE_ARTICLE = new OfflineEvent(null);

    @Nullable
    public final ArrayList<String> categoryIds;

    public OfflineEvent(@Nullable ArrayList<String> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
