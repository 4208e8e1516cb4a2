/*
 * Handles the NewsItem2 list delivered for one load request of an OperatingActivitiesManager.
 * Results whose request id no longer equals the manager's generation are dropped. When the manager
 * has a locale, a non-empty list is indexed into its maps and expired items are removed. The ids
 * then go to a background ActivitiesQueryTask together with a FavoriteSync. A null or empty list
 * makes the manager schedule its default instead.
 */
package unnamed;

import android.os.Handler;

import java.util.HashSet;
import java.util.List;

public final class ListLoadCallback2 implements Consumer2 {
    public final OperatingActivitiesManager adapter;
    public final int requestId;

    public ListLoadCallback2(OperatingActivitiesManager adapter, int i) {
        this.adapter = adapter;
        this.requestId = i;
    }

    @Override
    public final void accept(Object obj) {
        List<NewsItem2> list = (List) obj;
        OperatingActivitiesManager operatingActivitiesManager = this.adapter;
        int requestId2 = this.requestId;
        // Stale callbacks are ignored, so an older, slower request cannot overwrite the state of a
        // newer one.
        if (requestId2 == operatingActivitiesManager.generation) {
            operatingActivitiesManager.resetFlag = false;
            if (list != null && !list.isEmpty()) {
                if (operatingActivitiesManager.locale != null) {
                    long currentTime = System.currentTimeMillis();
                    HashSet hashSet = new HashSet(list.size());
                    for (NewsItem2 item : list) {
                        operatingActivitiesManager.itemsById.put(item.id, item);
                        if (operatingActivitiesManager.settings != null) {
                            operatingActivitiesManager.settings.activityIds.put(item.id, item.extras);
                        }
                        // An item whose end time has already passed is stored first and then
                        // removed again, but its id still goes into the set.
                        if (currentTime > item.endTime) {
                            operatingActivitiesManager.removeItem(item.id, false);
                        }
                        hashSet.add(item.id);
                    }
                    SyncScheduler scheduler = SyncScheduler.getInstance();
                    Handler mainHandler = ThreadUtils.mainHandler;
                    // The task receives its own copy of the id set.
                    scheduler.repository.executor.submit(new ActivitiesQueryTask(scheduler.repository, new FavoriteSync(operatingActivitiesManager, list), operatingActivitiesManager.locale, new HashSet(hashSet)));
                    return;
                }
                return;
            }
            operatingActivitiesManager.scheduleDefault();
        }
    }
}
