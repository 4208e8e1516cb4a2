/*
 * Keeps pending requests in a map keyed by request. removeRequest takes out the entry and posts
 * FirstRequestDoneEvent at most once for the life of the tracker.
 */
package unnamed;

import android.os.SystemClock;

import com.opera.android.EventDispatcher2;

import java.util.HashMap;

/**
 * Tracks pending requests and posts an event once, the first time a tracked request is removed.
 */
public final class PendingRequestTracker {
    public static final class Timestamp2 {
        public Timestamp2() {
            SystemClock.elapsedRealtime();
        }
    }

    public final HashMap<Object, Timestamp2> pendingRequests =
            new HashMap<>();

    /**
     * Set on the first removal of a present key and never reset, so later removals post nothing.
     */
    public boolean reported;

    public final void removeRequest(TrackedRequest ref) {
        final Timestamp2 timestamp = pendingRequests.remove(ref);
        // A request that isn't in the map, including one already removed, doesn't count as the
        // first completion.
        if (timestamp == null) {
            return;
        }
        if (reported) {
            return;
        }
        reported = true;

        SystemClock.elapsedRealtime();

        EventDispatcher2.post(
                new FirstRequestDoneEvent());
    }

}
