// Stand-in for Firebase Performance's network error recording (firebase-perf, not served), under the app's name for
// it: a failed request's response ends now, and the failure is logged (MetricsLogger).
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class MetricsErrors {
    private MetricsErrors() {
    }

    public static void recordFailure(Timer timer, RequestMetrics timed, RequestMetrics logged) {
        timed.setResponseEndTime(timer.b());
        MetricsLogger.logError(logged);
    }
}
