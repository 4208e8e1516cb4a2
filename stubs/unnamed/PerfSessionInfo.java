// Stand-in for Firebase Performance's session record in a trace metric (firebase-perf, not served), under the app's
// name for it: the id of a performance session that the trace ran in.
package unnamed;

public final class PerfSessionInfo {
    public final String sessionId;

    public PerfSessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
