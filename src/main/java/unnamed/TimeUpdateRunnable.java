package unnamed;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

/**
 * Posted by a DailyMotion player's event listener (kind 2) when the play position moves: the video
 * shows, so the feed player's preview image gives way to it.
 */
public final class TimeUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TimeUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((DailyMotionPlayerView) target).listener;
        if (controller != null && controller.callback instanceof FeedVideoPlayer.VideoControlsCallback) {
            ((FeedVideoPlayer.VideoControlsCallback) controller.callback).setPreviewVisible(false);
        }
    }
}
