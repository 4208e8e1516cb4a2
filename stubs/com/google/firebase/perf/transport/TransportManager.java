// Stand-in for Firebase Performance's transport (firebase-perf, not served): it keeps the traces handed to it, with
// the process state they were taken in, on the device; nothing is sent.
package com.google.firebase.perf.transport;

import java.util.ArrayList;
import java.util.List;

import unnamed.MetricEvent;
import unnamed.ProcessState;

public class TransportManager {
    /** The traces taken, oldest first. */
    public final List<MetricEvent> traces = new ArrayList<>();
    /** The process state of each trace, in the same order. */
    public final List<ProcessState> states = new ArrayList<>();

    /** Takes a finished trace. */
    public synchronized void c(MetricEvent trace, ProcessState state) {
        traces.add(trace);
        states.add(state);
    }
}
