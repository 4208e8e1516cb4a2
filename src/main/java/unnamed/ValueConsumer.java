/*
 * Applies a delivered value in one of two ways chosen by kind: kind 0 hands keywords to a
 * SystemNotificationPrompter, and any other kind records a LocalNewsGuide answer and closes the
 * guide.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;

public final class ValueConsumer implements Consumer2 {
    public final int kind;
    public final Object target;

    public ValueConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                String keywords = (String) value;
                SystemNotificationPrompter prompter = (SystemNotificationPrompter) this.target;
                prompter.keywords = keywords;
                // The keywords are always stored, but the prompt is shown again only while one is
                // held back for want of them.
                if (prompter.deferred) {
                    prompter.showPrompt(EnableSystemNotificationPrompt.PromptKind.NORMAL, false);
                }
                return;
            default:
                LocalNewsGuide localNewsGuide = (LocalNewsGuide) this.target;
                // Unboxing throws NullPointerException if a null value arrives.
                boolean allowed = ((Boolean) value).booleanValue();
                localNewsGuide.getClass();
                NewsFeedBackend backend = FeedItem2.getNewsFeedBackend();
                // true is reported as "Once" and false as "Deny".
                backend.feedbackTracker.sendDownloadResult(NewsUiElement.LOCAL_NEWS_GUIDE_FRAGMENT, allowed ? "Once" : "Deny", false);
                // The guide is closed after the result is sent, whatever the answer.
                localNewsGuide.finish();
                return;
        }
    }
}
