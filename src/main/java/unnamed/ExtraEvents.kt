package unnamed

/**
 * The games tracker's once-per-process events, sent when the tracker creates this handler after its
 * first token: the process's cold start (GUESS: "cold_start" is allowed but reported nowhere else).
 */
class ExtraEvents {
    init {
        GameCenterTracker.EventReporter.report("cold_start")
    }
}
