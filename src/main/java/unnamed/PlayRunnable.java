package unnamed;

import androidx.media3.common.Player;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

/**
 * Posted by a DailyMotion player's event listener (kind 3) when the page starts playback: the
 * player's controller goes to buffering until frames play.
 */
public final class PlayRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PlayRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((DailyMotionPlayerView) target).listener;
        // The controller is read when the task runs, so one cleared meanwhile is skipped.
        if (controller != null) {
            controller.setState(Player.STATE_BUFFERING);
        }
    }
}
