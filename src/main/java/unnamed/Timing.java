package unnamed;

import android.os.SystemClock;

/**
 * The time base of the app's timings: the elapsed realtime at which this class was first used.
 */
public final class Timing {
    public static final long baseTime = SystemClock.elapsedRealtime();

    private Timing() {
    }
}
