package unnamed;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

/**
 * Posted by a DailyMotion player's event listener (kind 2) when the page starts an ad: the
 * player's controller counts as playing while the ad runs.
 */
public final class AdPlayRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdPlayRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((DailyMotionPlayerView) target).listener;
        if (controller != null) {
            controller.onStarted();
        }
    }
}
