// Stand-in for Firebase Performance's trace metric (firebase-perf, not served), under the app's name for it: a named
// span of time (start and length in microseconds) with its counters, attributes, subtraces and sessions.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetricEvent {
    public final String name;
    public final long clientStartTimeUs;
    public final boolean startTimeSet;
    public final long durationUs;
    public final Map<String, Long> counters;
    public final Map<String, String> attributes;
    public final List<MetricEvent> subtraces;
    public final List<String> sessionIds;

    private MetricEvent(TraceMetricBuilder builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        startTimeSet = builder.startTimeSet;
        durationUs = builder.durationUs;
        counters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.counters));
        attributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
        subtraces = Collections.unmodifiableList(new ArrayList<>(builder.subtraces));
        sessionIds = Collections.unmodifiableList(new ArrayList<>(builder.sessionIds));
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return clientStartTimeUs;
    }

    public boolean hasStartTime() {
        return startTimeSet;
    }

    public Map<String, Long> getCounters() {
        return counters;
    }

    public int getCountersCount() {
        return counters.size();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<MetricEvent> getChildren() {
        return subtraces;
    }

    public static TraceMetricBuilder newBuilder() {
        return new TraceMetricBuilder();
    }

    public static final class TraceMetricBuilder {
        private String name;
        private long clientStartTimeUs;
        private boolean startTimeSet;
        private long durationUs;
        private final Map<String, Long> counters = new LinkedHashMap<>();
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final List<MetricEvent> subtraces = new ArrayList<>();
        private final List<String> sessionIds = new ArrayList<>();

        public TraceMetricBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public TraceMetricBuilder setClientStartTime(long startTimeUs) {
            this.clientStartTimeUs = startTimeUs;
            this.startTimeSet = true;
            return this;
        }

        public TraceMetricBuilder setDuration(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }

        public TraceMetricBuilder addSubtrace(MetricEvent subtrace) {
            subtraces.add(subtrace);
            return this;
        }

        /** Records whether the traced span ran in the foreground ("true" or "false"). */
        public TraceMetricBuilder putForegroundAttribute(String foreground) {
            attributes.put("foreground", foreground);
            return this;
        }

        public TraceMetricBuilder putCounter(long count, String counterName) {
            counters.put(counterName, count);
            return this;
        }

        public TraceMetricBuilder addSession(String sessionId) {
            sessionIds.add(sessionId);
            return this;
        }

        public TraceMetricBuilder putAttributes(Map<String, String> attributes) {
            this.attributes.putAll(attributes);
            return this;
        }

        public TraceMetricBuilder addPerfSessions(List<PerfSessionInfo> sessions) {
            for (PerfSessionInfo session : sessions) {
                sessionIds.add(session.sessionId);
            }
            return this;
        }

        public MetricEvent build() {
            return new MetricEvent(this);
        }
    }
}
