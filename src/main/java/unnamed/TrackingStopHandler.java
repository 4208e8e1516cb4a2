/*
 * Ad request tracker that ignores tracking start and posts a new TrackingStoppedEvent each time
 * tracking stops.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import com.opera.android.EventDispatcher;

public final class TrackingStopHandler extends AdRequestTracker {
    @Override
    public final void onTrackingStart() {
    }

    @Override
    public final void onTrackingStop() {
        EventDispatcher2.post(new TrackingStoppedEvent());
    }
}
