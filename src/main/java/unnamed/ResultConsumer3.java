/*
 * Consumes a value in one of two ways, chosen by kind. With kind 0 it installs a news feed config
 * and replays the monitors queued in NewsFeedRequestMonitor.pendingRequests, then clears the
 * queue. For each monitor it reports either its stored failure or its stored request type and
 * status. With any other kind it posts a JobEvent for an active job, and eventSent ensures each
 * job posts at most once.
 */
package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;

public final class ResultConsumer3 implements ObjectConsumer {
    public final int kind;

    public ResultConsumer3(int variant) {
        this.kind = variant;
    }

    @Override
    public final void accept(Object value) {
        // kind picks the behaviour: 0 treats the value as a news feed config, any other as a job.
        switch (kind) {
            case 0: {
                NewsFeedConfig2 config = (NewsFeedConfig2) value;
                // A null config is ignored, and the queue is left as it is.
                if (config == null) {
                    return;
                }
                // The config is stored before the replay, so the reports below run with it in
                // place.
                NewsFeedRequestMonitor.config = config;
                Lazy<MessageLog<NewsFeedRequestMonitor>> lazyPendingRequests = NewsFeedRequestMonitor.pendingRequests;
                // isCreated() is checked first so the lazy queue is not built just to find it
                // empty.
                if (lazyPendingRequests.isCreated() && !lazyPendingRequests.get().items.isEmpty()) {
                    for (NewsFeedRequestMonitor monitor : lazyPendingRequests.get().items) {
                        Exception error = monitor.pendingError;
                        // A stored error wins over a stored type. A monitor with no error and a
                        // type of 0 reports nothing.
                        if (error != null) {
                            monitor.onFailure(error);
                        } else {
                            int type = monitor.pendingType;
                            if (type != 0) {
                                monitor.reportRequest(type, monitor.pendingStatus);
                            }
                        }
                    }
                    // The queue is cleared only after every monitor has been replayed.
                    lazyPendingRequests.get().items.clear();
                }
                return;
            }
            default: {
                JobRegistry.Job job = (JobRegistry.Job) value;
                // An inactive job is skipped without being marked, so it can still post once it
                // becomes active.
                if (job.active && !job.eventSent) {
                    job.eventSent = true;
                    EventDispatcher2.post(new JobEvent(job.payload));
                }
            }
        }
    }
}
