// Stand-in for Firebase Performance's application process state (firebase-perf, not served): the state a trace was
// taken in.
package unnamed;

public enum ProcessState {
    /** The trace spans the app in the foreground and in the background. */
    FOREGROUND_BACKGROUND
}
