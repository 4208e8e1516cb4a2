// Stand-in for Firebase Performance's network request logging (firebase-perf, not served): the finished requests'
// metrics are kept on the device, oldest first; nothing is sent.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestMetrics {
    public static final List<RequestMetricBuilder> logged = new ArrayList<>();

    private RequestMetrics() {
    }

    /** Takes a finished request's metric. */
    public static synchronized void log(RequestMetricBuilder metric) {
        logged.add(metric);
    }
}
