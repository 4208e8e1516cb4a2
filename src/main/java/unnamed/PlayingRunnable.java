package unnamed;

import androidx.media3.common.Player;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

/**
 * Posted by a DailyMotion player's event listener (kind 3) when frames play (or the quality
 * changed while playing): the player's controller is ready.
 */
public final class PlayingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PlayingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((DailyMotionPlayerView) target).listener;
        if (controller != null) {
            controller.setState(Player.STATE_READY);
        }
    }
}
