// Stand-in for Firebase Performance (firebase-perf, not served): a performance session, identified by its id and start time.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

import java.util.List;

import unnamed.PerfSessionInfo;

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

    /** The sessions' records for a trace metric, or null when there are none. */
    public static PerfSessionInfo[] b(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        PerfSessionInfo[] infos = new PerfSessionInfo[sessions.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new PerfSessionInfo(sessions.get(i).sessionId);
        }
        return infos;
    }
}
