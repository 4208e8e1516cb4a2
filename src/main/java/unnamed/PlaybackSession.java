package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;

/** One media3 player's playback as VideoPlayerManager sees it; state is set once the media is ready. */
public final class PlaybackSession {
    /** Where playback stood when the media became ready. */
    public static final class State {
        public final long progress;

        public State(long progress) {
            this.progress = progress;
        }
    }

    public final Player player;
    @Nullable
    public State state;

    public PlaybackSession(Player player) {
        this.player = player;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** 0 while the duration is unknown. */
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void pause() {
        player.pause();
    }
}
