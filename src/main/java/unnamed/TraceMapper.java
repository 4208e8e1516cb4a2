/*
 * Turns a Trace into a metric event by filling a builder field by field and then building it. Each
 * subtrace is handled by a fresh mapper, so nested traces become nested events.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import java.util.Arrays;
import java.util.List;

/**
 * Converts a {@link Trace} into a {@link MetricEvent}.
 */
public final class TraceMapper {
    public final Trace trace;

    public TraceMapper(@NonNull final Trace trace) {
        this.trace = trace;
    }

    /**
     * Creates {@link MetricEvent}
     * from {@code Trace}
     *
     * @return {@link MetricEvent},
     * constructed from {@code Trace}
     */
    public MetricEvent toProto() {
        final MetricEvent.TraceMetricBuilder traceMetric = MetricEvent.newBuilder();

        traceMetric.setName(trace.g());
        traceMetric.setClientStartTime(trace.v().f());
        traceMetric.setDuration(trace.v().c(trace.f()));
        // Each counter in the trace's map is copied into the builder as a key/value entry.
        for (final Counter counter : trace.c().values()) {
            traceMetric.putCounter(counter.b(), counter.a());
        }
        final List<Trace> subtraces = trace.w();
        if (!subtraces.isEmpty()) {
            for (final Trace subtrace : subtraces) {
                // Recursion follows the nesting of the subtraces, and each level finishes building
                // its own event before it is added.
                traceMetric.addSubtrace(new TraceMapper(subtrace).toProto());
            }
        }

        traceMetric.putAttributes(trace.getAttributes());
        // The perf sessions are converted from trace.j() as a whole array.
        final PerfSessionInfo[] perfSessions = PerfSession.b(trace.j());
        // A null array adds no sessions at all.
        if (perfSessions != null) {
            traceMetric.addPerfSessions(Arrays.asList(perfSessions));
        }
        return traceMetric.build();
    }
}
