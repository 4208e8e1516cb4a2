/*
 * Reacts to network type changes for a ConnectionTracker while holding the tracker's lock. A
 * change is ignored when it equals the current state, or when a state is set and tracking is off.
 * Otherwise the new type is stored, and for any type other than 0, 1 and 8 the tracker flushes the
 * elapsed period and accumulated total, then resets its counters and event buffer.
 */
package unnamed;

import android.os.SystemClock;

public final class NetworkStateListener implements NetworkTypeWatcher.Listener {
    public final ConnectionTracker owner;
    public NetworkStateListener(final ConnectionTracker networkTracker) {

            this.owner = networkTracker;

    }
    @Override
    public final void onStateChanged(final int networkType) {
        final ConnectionTracker networkTracker = owner;
        synchronized (networkTracker) {
            int currentState = networkTracker.currentState;

            // && binds tighter than ||, so this reads as (state set and not tracking) or
            // unchanged; both leave everything as is.
            if (currentState != 0 && !networkTracker.tracking || currentState == networkType) {
            } else {
                networkTracker.currentState = (networkType);
                currentState = networkTracker.currentState;

                switch (currentState) {
                    case 1:
                    // States 0, 1 and 8 are stored without flushing or resetting.
                    case 0:
                    case 8:
                    {
                        break;
                    }
                    default: {
                        networkTracker.activeType = (networkTracker.resolveType(networkTracker.currentState));

                        // getClass() throws NullPointerException if clock is null; the time itself
                        // comes from SystemClock.
                        networkTracker.clock.getClass();
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        int duration = 0;
                        // Duration stays 0 unless startCount is positive; otherwise it is
                        // milliseconds since lastStartTime, so 1500 ms elapsed gives 1500.
                        if (networkTracker.startCount > 0) {
                            duration = (int)(elapsedRealtime - networkTracker.lastStartTime);
                        }

                        networkTracker.flush(duration, networkTracker.accumulated, networkTracker.activeType);
                        networkTracker.lastStartTime = (elapsedRealtime);
                        networkTracker.accumulated = (0L);
                        networkTracker.lastTotal = (0L);
                        networkTracker.lastTime = (0L);

                        final EventBuffer buffer = networkTracker.buffer;

                        buffer.events.clear();
                        buffer.index = -1;
                        buffer.count = 0;
                        buffer.offset = 0;

                        break;
                    }
                }
            }
        }
    }
}
