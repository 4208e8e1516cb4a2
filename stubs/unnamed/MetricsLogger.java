// Stand-in for Firebase Performance's network metric logging (firebase-perf, not served), under the app's name for it:
// a request that failed on the device is marked so in its record, which stays on the device; nothing is sent.
package unnamed;

public final class MetricsLogger {
    private MetricsLogger() {
    }

    public static void logError(RequestMetrics metrics) {
        metrics.metric.clientError = true;
    }
}
