// Stand-in for Firebase Performance's network request metric builder (firebase-perf, not served), under the app's name
// for it: the times and size of one request, kept on the device (a failed one marked so); nothing is sent.
package unnamed;

public final class RequestMetrics {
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

    public void setBytesSent(long bytes) {
        metric.bytesSent = bytes;
    }

    public void setResponseEndTime(long timeUs) {
        metric.responseEndTimeUs = timeUs;
    }
}
