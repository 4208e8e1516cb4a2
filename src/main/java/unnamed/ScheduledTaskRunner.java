package unnamed;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.opera.android.App;
import com.opera.android.browser.CacheTrimListener;

import java.util.ArrayList;

/**
 * Type 0 runs device registration, type 1 posts a cache trim event, and any other type dispatches
 * pending news requests that are due.
 */
public final class ScheduledTaskRunner implements Runnable {
    public final int taskType;

    public ScheduledTaskRunner(int taskType) {
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                DtbDeviceRegistration.a();
                return;
            case 1:
                Hub.instance.post(new CacheTrimListener());
                return;
            default:
                OperatingActivitiesManager prefsStore = App.prefsStore();
                // Without permission nothing is dispatched, and the pending list is left as it is.
                if (prefsStore.hasPermission()) {
                    // Requests due before now plus the lookahead are dispatched at once.
                    long deadline = System.currentTimeMillis() + NewsFeedConfig.lookaheadMs;
                    NewsRequest newsRequest;
                    while (true) {
                        ArrayList arrayList = prefsStore.pendingItems;
                        if (arrayList.size() <= 0) {
                            return;
                        }
                        newsRequest = (NewsRequest) arrayList.get(0);
                        // Stops at the first request at or past the deadline. Entries after it are
                        // not examined.
                        if (newsRequest.time >= deadline) {
                            break;
                        }
                        prefsStore.dispatchRequest(newsRequest, true);
                        // A request is removed only after its dispatch returns.
                        arrayList.remove(0);
                    }
                    // The first request that is not yet due is scheduled for later.
                    App.shortcuts().schedule(new TypedRunnable(newsRequest, 7));
                    return;
                }
                return;
        }
    }
}
