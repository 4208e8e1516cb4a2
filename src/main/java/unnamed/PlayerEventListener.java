/*
 * Forwards events from one PlaybackSession to a VideoPlayerManager's listeners, but only while
 * that session is the manager's active player, so events from a replaced session are dropped.
 * onPrepared reports the active state's progress; onBuffering pauses the session reached through
 * playerRef.outer and passes its exception to each listener's onError; repeat-mode, metadata, seek
 * and stop events only walk the listener list. isNearEnd is answered from this session's own
 * position and duration.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.media3.common.Metadata;

import java.util.Iterator;

public final class PlayerEventListener extends PlaybackEventListener.PlayerListener {
    public final VideoPlayerManager owner;
    /**
     * The session whose events this listener receives, compared by identity with the manager's
     * active player.
     */
    public final PlaybackSession player;

    public PlayerEventListener(VideoPlayerManager manager, PlaybackSession player) {
        this.owner = manager;
        this.player = player;
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        // Identity comparison: a null active player or any other session ends the call.
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            // getClass() only forces a NullPointerException on a null listener; no listener method
            // is called.
            users.next().getClass();
        }
    }

    @Override
    public final void onPrepared() {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession playbackSession = manager.activePlayer;
        // A null state also returns early, since progress is read from it below.
        if (playbackSession == null || playbackSession != player || playbackSession.state == null) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            // Progress is read again from manager.activePlayer for each listener rather than from
            // the local reference.
            users.next().onProgress(manager.activePlayer.state.progress);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onBuffering(PlaybackState playbackState, OperationException operationException) {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        PlaybackSession outerPlayer = manager.playerRef.outer.activePlayer;
        if (outerPlayer != null && outerPlayer.state != null) {
            // The pause happens before any listener hears the exception, and is skipped when that
            // session is null or has no state.
            outerPlayer.pause();
        }
        ListenerList<VideoPlayerManager.Listener> listenerList = manager.listeners;
        ListenerList.ListenerIterator users = listenerList.iterator();
        while (users.hasNext()) {
            ((VideoPlayerManager.Listener) users.next()).onError(operationException);
        }
    }

    @Override
    public final void onMetadata(@NonNull Metadata metadata) {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            users.next().getClass();
        }
    }

    @Override
    public final void onSeekStarted() {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            users.next().getClass();
        }
    }

    @Override
    public final void onSeekCompleted() {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            users.next().getClass();
        }
    }

    @Override
    public final void onStopped() {
        VideoPlayerManager manager = this.owner;
        PlaybackSession player = this.player;
        PlaybackSession activePlayer = manager.activePlayer;
        if (activePlayer == null || player != activePlayer) {
            return;
        }
        Iterator<VideoPlayerManager.Listener> users = manager.listeners.iterator();
        while (users.hasNext()) {
            users.next().getClass();
        }
    }

    @Override
    public final boolean isNearEnd() {
        PlaybackSession player = this.player;
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        // Both values must be positive, so an unknown or zero duration never counts. For example,
        // position 59500 and duration 60000 give 60500 >= 60000, true; position 58000 gives 59000,
        // false.
        return currentPosition > 0 && duration > 0 && currentPosition + 1000 >= duration;
    }
}
