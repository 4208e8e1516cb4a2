// Stand-in for Firebase Performance (firebase-perf, not served): a performance session, identified by its id and start time.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

public class PerfSession {
    private final String sessionId;
    private final Timer creationTime;

    public PerfSession(String sessionId, Timer creationTime) {
        this.sessionId = sessionId;
        this.creationTime = creationTime;
    }

    /** The session's id, as a trace records it. */
    public String a() {
        return sessionId;
    }
}
