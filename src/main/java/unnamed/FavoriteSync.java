package unnamed;

import android.content.ContentValues;
import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * Reconciles pending items with the stored ones passed in as a map keyed by item id.
 */
public final class FavoriteSync implements Consumer2 {
    public final OperatingActivitiesManager repository;
    public final List pending;

    public FavoriteSync(OperatingActivitiesManager repository, List pending) {
        this.repository = repository;
        this.pending = pending;
    }

    @Override
    public final void accept(Object value) {
        // The map's values must be NewsItem2 instances.
        Map icons = (Map) value;
        OperatingActivitiesManager repository = this.repository;
        // items missing from the map are inserted, the others take its values and are updated when changed
        for (NewsItem2 item : (List<NewsItem2>) pending) {
            NewsItem2 iconFromGlobalHistory = (NewsItem2) icons.get(item.id);
            if (iconFromGlobalHistory == null) {
                SyncScheduler scheduler = SyncScheduler.getInstance();
                AuthorizedDomainsConfig locale = repository.locale;
                Handler handler = ThreadUtils.mainHandler;
                SyncExecutor store = scheduler.store;
                DispatchTask2 insertTask = new DispatchTask2(store, locale, item, 0);
                // Runs on the store's executor; it is not awaited before the refresh below.
                store.executor.submit(insertTask);
                continue;
            }
            // Show count, last show time and highlight always come from the stored copy; only a payload difference
            // triggers a write.
            item.showCount = iconFromGlobalHistory.showCount;
            item.lastShowTime = iconFromGlobalHistory.lastShowTime;

            item.highlighted = iconFromGlobalHistory.highlighted;
            if (!item.payload.equals(iconFromGlobalHistory.payload)) {
                SyncScheduler scheduler = SyncScheduler.getInstance();
                AuthorizedDomainsConfig locale = repository.locale;
                Handler handler = ThreadUtils.mainHandler;
                SyncExecutor store = scheduler.store;
                // Built after the copy, so the written row keeps the stored counters and highlight
                // with the new payload.
                ContentValues values = SyncExecutor.toContentValues(locale, item);
                UpdateItemTask updateTask = new UpdateItemTask(store, locale, item.id, values);
                store.executor.submit(updateTask);
            }
        }
        repository.refreshVisible();
        // Fetches only when items are visible and settings exist; reload runs in every case.
        if (!repository.visibleItems.isEmpty()) {
            ActivitySettings settings = repository.settings;
            if (settings != null) {
                repository.fetchSecondary(settings.token);
            }
        }
        repository.reload();
    }
}
