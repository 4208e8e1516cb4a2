package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A web video player that reports its events (play, pause, timeupdate, ...) to one listener.
 * DailyMotionWebView is the source; ListenerAdapter (kind 2) is the listener of a
 * DailyMotionPlayerView.
 */
public interface PlayerEventSource {

    /** Hears every event the player posts, on the main thread. */
    interface Listener {
        void onEvent(@NonNull CollectionEvent event);
    }

    /** Replaces the listener; null stops the events. */
    void setEventListener(@Nullable Listener listener);
}
