// Stand-in for Firebase Performance's app start trace (firebase-perf, not served): the times of the app's start (its
// class load, the process start, the first frame's pre-draw and draw), the trace it builds of them, and the transport
// that takes the finished trace (kept on the device, sent nowhere).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

import java.util.UUID;

import unnamed.MetricEvent;
import unnamed.ProcessState;

public class AppStartTrace {
    /** When the app's code was first loaded. */
    public static final Timer v = new Timer();

    /** Takes the finished trace. */
    public final TransportManager b;
    /** The trace of this start, filled as its steps come in. */
    public final MetricEvent.TraceMetricBuilder d = MetricEvent.newBuilder();
    /** When the process started, where that is known. */
    public Timer g;
    /** When the first frame was about to be drawn. */
    public Timer o;
    /** When the first frame was drawn. */
    public Timer p;
    /** The session this start belongs to. */
    public PerfSession q = new PerfSession(UUID.randomUUID().toString(), v);
    /** Frames drawn by the time of the first draw. */
    public int s;
    /** Whether the start was in the foreground. */
    public boolean u;
    private boolean sent;

    public AppStartTrace(TransportManager transport) {
        this.b = transport;
    }

    /** When the app's code was first loaded. */
    public Timer a() {
        return v;
    }

    /** When the start began: the process start where it is known, else the class load. */
    public Timer c() {
        return g != null ? g : a();
    }

    /** Hands the trace on once both the first pre-draw and the first draw are in it; only once. */
    public void e(MetricEvent.TraceMetricBuilder builder) {
        if (sent || o == null || p == null) {
            return;
        }
        sent = true;
        b.c(builder.build(), ProcessState.FOREGROUND_BACKGROUND);
    }
}
