package unnamed;

import androidx.annotation.Nullable;

/**
 * Keeps the one active PlaybackSession and tells its listeners of that session's progress and
 * errors; events of sessions that are no longer active are dropped by their PlayerEventListener.
 */
public final class VideoPlayerManager {
    public interface Listener {
        void onProgress(long progress);

        void onError(OperationException error);
    }

    /** Reference to the manager that owns the players; errors pause its active session. */
    public static final class PlayerRef {
        public final VideoPlayerManager outer;

        public PlayerRef(VideoPlayerManager outer) {
            this.outer = outer;
        }
    }

    public final ListenerList<Listener> listeners = new ListenerList<>();
    public final PlayerRef playerRef = new PlayerRef(this);
    @Nullable
    public PlaybackSession activePlayer;
    @Nullable
    private PlaybackEventListener activeEvents;

    /** Makes session the active one; the previous session stops reporting. */
    public void setActivePlayer(@Nullable PlaybackSession session) {
        if (activePlayer != null && activeEvents != null)
            activePlayer.player.removeListener(activeEvents);
        activePlayer = session;
        activeEvents = null;
        if (session != null) {
            activeEvents = new PlaybackEventListener(session, new PlayerEventListener(this, session));
            session.player.addListener(activeEvents);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
