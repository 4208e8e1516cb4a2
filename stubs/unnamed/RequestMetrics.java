// Stand-in for Firebase Performance's network request metric record and its logging (firebase-perf, not served),
// under the app's name for it: the times and size of one request (a failed one marked so), and the finished
// requests' metrics, oldest first; all of it stays on the device, nothing is sent.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestMetrics {
    public static final List<RequestMetricBuilder> logged = new ArrayList<>();

    /** The request's record. */
    public final Metric metric = new Metric();

    public static final class Metric {
        public long requestEndTimeUs;
        public long responseEndTimeUs;
        public long bytesSent;
        /** Whether the request failed on the device's side (an I/O error). */
        public boolean clientError;

        public void setRequestEndTime(long timeUs) {
            requestEndTimeUs = timeUs;
        }
    }

    /** Takes a finished request's metric. */
    public static synchronized void log(RequestMetricBuilder metric) {
        logged.add(metric);
    }

    public void setBytesSent(long bytes) {
        metric.bytesSent = bytes;
    }

    public void setResponseEndTime(long timeUs) {
        metric.responseEndTimeUs = timeUs;
    }
}
