package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

/**
 * Controller of an embedded web player (EmbedPlayerView, DailyMotionPlayerView): the page's events
 * set its playback state (media3 Player.STATE_* values) and the feed player's controls callback is
 * told when playback stops or ends.
 */
public class EmbedPlayerController {
    @Nullable
    public PlaybackController.Listener callback;
    public int state = Player.STATE_IDLE;
    public boolean playing;
    @Nullable
    public String error;

    public EmbedPlayerController(@Nullable PlaybackController.Listener callback) {
        this.callback = callback;
    }

    /** Ready or buffering keeps the playing flag; ended and idle clear it and tell the callback. */
    public void setState(int state) {
        if (this.state == state)
            return;
        this.state = state;
        if (state != Player.STATE_IDLE)
            error = null;
        if (state == Player.STATE_ENDED || state == Player.STATE_IDLE) {
            playing = false;
            if (callback != null)
                callback.onStopped();
        }
    }

    public boolean isPlaying() {
        return playing && state != Player.STATE_ENDED;
    }

    public void onStarted() {
        playing = true;
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED)
            state = Player.STATE_READY;
    }

    public void onStopped() {
        stop();
    }

    public void onCompleted() {
        setState(Player.STATE_ENDED);
    }

    /** The page reported a failure: playback is over until the media is loaded again. */
    public void onError(String message) {
        error = message;
        setState(Player.STATE_IDLE);
    }

    /** The page paused: playback stops where it is and the controls are told. */
    public void stop() {
        if (!playing)
            return;
        playing = false;
        if (callback != null)
            callback.onStopped();
    }
}
