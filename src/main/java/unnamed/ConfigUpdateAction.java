package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.SystemNotificationPrompter;

/**
 * Hands a newly arrived feed config to the notification prompter; once the app is ready, the
 * prompt is scheduled.
 */
public final class ConfigUpdateAction implements Runnable {
    @NonNull
    public final SystemNotificationPrompter prompter;

    public ConfigUpdateAction(@NonNull SystemNotificationPrompter prompter) {
        this.prompter = prompter;
    }

    @Override
    public void run() {
        FeedConfig config = FeedConfigProvider.getInstance().config;
        boolean first = prompter.feedConfig == null;
        prompter.feedConfig = config;
        if (first && config != null && prompter.ready) {
            prompter.scheduleResumePrompt();
        }
    }
}
