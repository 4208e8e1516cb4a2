package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Restores the operating activities of the last session on start: the settings kept in the prefs
 * (token, update types and intervals, event intervals) together with the activities the store
 * holds for the edition, which then become visible and are scheduled as before.
 */
public final class CachedStateCallback implements Consumer2<HashMap<String, NewsItem2>> {
    @NonNull
    public final OperatingActivitiesManager manager;
    @NonNull
    public final String token;
    @NonNull
    public final List<Integer> updateTypes;
    public final int updateInterval;
    public final int defaultUpdateInterval;
    @NonNull
    public final List<EventInterval> events;

    public CachedStateCallback(@NonNull OperatingActivitiesManager manager, @NonNull String token,
            @NonNull ArrayList<Integer> updateTypes, int updateInterval, int defaultUpdateInterval,
            @NonNull ArrayList<EventInterval> events) {
        this.manager = manager;
        this.token = token;
        this.updateTypes = updateTypes;
        this.updateInterval = updateInterval;
        this.defaultUpdateInterval = defaultUpdateInterval;
        this.events = events;
    }

    @Override
    public void accept(HashMap<String, NewsItem2> items) {
        OperatingActivitiesManager manager = this.manager;
        // Settings fetched from the server while the store was read win over the cached ones.
        if (manager.settings == null) {
            manager.settings = new ActivitySettings(token, updateTypes, updateInterval, defaultUpdateInterval, events,
                    items, null);
        }
        for (NewsItem2 item : items.values()) {
            if (!manager.itemsById.containsKey(item.id)) {
                manager.itemsById.put(item.id, item);
            }
        }
        manager.refreshVisible();
        manager.reload();
        manager.scheduleRefresh();
    }
}
