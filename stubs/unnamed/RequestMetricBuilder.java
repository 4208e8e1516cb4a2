// Stand-in for Firebase Performance's network request metric builder (firebase-perf, not served): the times of one
// request, in microseconds from its start.
package unnamed;

public class RequestMetricBuilder {
    /** When the response came in, or -1 while none has. */
    public long responseTimeMicros = -1;

    public RequestMetricBuilder setResponseTime(long micros) {
        responseTimeMicros = micros;
        return this;
    }
}
