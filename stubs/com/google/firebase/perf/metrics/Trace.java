// Stand-in for Firebase Performance (firebase-perf, not served): a recorded span of time with its counters, attributes, subtraces and sessions (kept on the device, sent nowhere).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    private final String name;
    private final Timer startTime;
    private final Timer endTime;
    private final Map<String, Counter> counters;
    private final Map<String, String> attributes;
    private final List<Trace> subtraces;
    private final List<PerfSession> sessions;

    public Trace(String name, Timer startTime, Timer endTime, Map<String, Counter> counters,
            Map<String, String> attributes, List<Trace> subtraces, List<PerfSession> sessions) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.counters = new HashMap<>(counters);
        this.attributes = new HashMap<>(attributes);
        this.subtraces = new ArrayList<>(subtraces);
        this.sessions = new ArrayList<>(sessions);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /** The trace's name. */
    public String g() {
        return name;
    }

    /** When the trace started. */
    public Timer v() {
        return startTime;
    }

    /** When the trace stopped. */
    public Timer f() {
        return endTime;
    }

    /** The counters, by name. */
    public Map<String, Counter> c() {
        return new HashMap<>(counters);
    }

    /** The subtraces. */
    public List<Trace> w() {
        return new ArrayList<>(subtraces);
    }

    /** The sessions the trace ran in. */
    public List<PerfSession> j() {
        return new ArrayList<>(sessions);
    }
}
