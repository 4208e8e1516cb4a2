package unnamed;

import androidx.media3.common.Timeline;

/** Takes a session's new timeline together with the argument that a BoundCallback was made with. */
public interface Receiver {
    void dispatch(Object argument, Session session, Timeline timeline);
}
