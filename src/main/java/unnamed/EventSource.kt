package unnamed

import androidx.media3.common.Timeline

/** Where a match action comes from, as the match follow calls report it; SEV is the match details page's. */
enum class EventSource {
    SEV;

    /** Told of a session's new timeline (BoundCallback hands it on to its Receiver). */
    interface Observer {
        fun onEvent(session: Session, timeline: Timeline)
    }
}
