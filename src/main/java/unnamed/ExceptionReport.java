package unnamed;

import android.app.Notification;
import android.content.SharedPreferences;

import com.opera.android.news.push.NewsBarService;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;
import com.opera.android.recommendations.newsfeed_adapter.PublisherSuggestions;

/**
 * A task whose kind selects what it does with its target.
 * Kind 2 (DailyMotionPlayerView): hands the new duration on to the controls of its player.
 * Kind 4 (PublisherSuggestions): loads fresh publisher suggestions.
 * Kind 6 (Notification): hands the rebuilt news bar notification to the news bar service.
 * Kind 7 (TopicOperationQueue): writes the pending topic operations back to the preferences.
 */
public final class ExceptionReport implements Runnable {
    public final Object target;
    public final int kind;

    public ExceptionReport(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                DailyMotionPlayerView playerView = (DailyMotionPlayerView) target;
                EmbedPlayerController player = playerView.listener;
                if (player != null && player.callback != null) {
                    ((FeedVideoPlayer.VideoControlsCallback) player.callback).setDuration(playerView.durationMs);
                }
                break;
            }
            case 4:
                ((PublisherSuggestions) target).loadSuggestions(null, false);
                break;
            case 6:
                NewsBarService.updateNotification((Notification) target);
                break;
            case 7: {
                TopicOperationQueue queue = (TopicOperationQueue) target;
                StringBuilder sb = new StringBuilder();
                synchronized (queue.pendingTopics) {
                    // Each entry is followed by the separator, the form create() reads back.
                    for (String topic : queue.pendingTopics) {
                        sb.append(topic).append(queue.separator);
                    }
                }
                SharedPreferences.Editor editor = queue.preferences.edit();
                editor.putString(queue.queueKey, sb.toString());
                editor.apply();
                break;
            }
        }
    }
}
