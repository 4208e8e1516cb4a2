package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** Turns a media3 player's events into PlayerListener calls for one PlaybackSession. */
public final class PlaybackEventListener implements Player.Listener {
    /** The events a session reports. */
    public abstract static class PlayerListener {
        public abstract void onRepeatModeChanged(int repeatMode);

        public abstract void onPrepared();

        public abstract void onRenderedFirstFrame();

        /** A playback failure; snapshot is null when the player does not expose its internal state. */
        public abstract void onBuffering(@Nullable PlaybackState snapshot, OperationException error);

        public abstract void onMetadata(@NonNull Metadata metadata);

        public abstract void onSeekStarted();

        public abstract void onSeekCompleted();

        public abstract void onStopped();

        public abstract boolean isNearEnd();
    }

    public final PlaybackSession session;
    public final PlayerListener listener;
    private boolean seeking;

    public PlaybackEventListener(PlaybackSession session, PlayerListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            if (seeking) {
                seeking = false;
                listener.onSeekCompleted();
            }
            if (session.state == null) {
                session.state = new PlaybackSession.State(session.getCurrentPosition());
                listener.onPrepared();
            }
        } else if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
            listener.onStopped();
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            seeking = true;
            listener.onSeekStarted();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        listener.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.onRenderedFirstFrame();
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        listener.onMetadata(metadata);
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        listener.onBuffering(null, new OperationException(error.getMessage(), error, error.errorCode, session.getCurrentPosition()));
    }
}
