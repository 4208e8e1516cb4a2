package unnamed;

import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

/**
 * Posted by a DailyMotion player's event listener (kind 1) when the page reports an error: the
 * player's controller gets the event's payload as the error.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public HandlerTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        EmbedPlayerController controller = ((DailyMotionPlayerView) target).listener;
        // The controller is read when the task runs, so one cleared meanwhile is skipped.
        if (controller != null) {
            controller.onError(((CollectionEvent) argument).getPayload());
        }
    }
}
