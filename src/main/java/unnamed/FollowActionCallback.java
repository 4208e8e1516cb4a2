/*
 * Wraps another action callback so that a successful follow or unfollow of an author is reported
 * to the news feed backend before the wrapped callback is told. The author's following flag, read
 * when success arrives, chooses every event name and type. Errors skip all reporting and go
 * straight to the wrapped callback. A null wrapped callback is allowed in both paths.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class FollowActionCallback implements ItemDataSource.ActionCallback {
    public final ListItem2 item;
    public final NewsFeedBackend newsFeed;
    public final int position;
    public final UserInfo author;
    public final String source;
    public final ItemDataSource.ActionCallback delegate;

    public FollowActionCallback(final ListItem2 item, final NewsFeedBackend newsFeed, int position,
                         UserInfo author, String source, ItemDataSource.ActionCallback delegate) {
        this.item = item;
        this.newsFeed = newsFeed;
        this.position = position;
        this.author = author;
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final void onError(int httpCode, @Nullable final String responseString) {
        // Errors trigger no reports; with a null delegate this does nothing.
        if (delegate != null) delegate.onError(httpCode, responseString);
    }

    @Override
    public final void onSuccess() {
        final ListItem2 item = this.item;
        // KeyedEntry items report through reportPlayback, items with an article payload as a like
        // action at their position, and anything else skips this report.
        if (item instanceof KeyedEntry) {
            // A true following flag yields "follow_author" and a false one yields
            // "unfollow_author".
            final String type = author.following ? "follow_author" : "unfollow_author";
            newsFeed.reportPlayback(position, (KeyedEntry) item, type, source);
        } else if (item != null && item.payload instanceof FeedItemData){
            final FeedItemData articleItem = (FeedItemData) item.payload;
            final String action = author.following ? "follow" : "unFollow";
            // The report carries the current wall-clock time, zeros for both numeric arguments,
            // the "list" context and the position as text. For example, position 4 is sent as "4".
            newsFeed.feedbackTracker.trackLikeAction(articleItem, action, System.currentTimeMillis(), source, 0, 0,
                    "list", Integer.toString(position), null);
        }
        // Runs for every item type, including null items: following queues a follow event with
        // code 23, otherwise an unfollow event with code 24. Both are sent with false as the
        // second argument.
        if (author.following) {
            newsFeed.feedTracker.enqueueImpression(
                    new FeedbackTracker.FollowActionEvent(23, author, FeedbackOrigin.CLIP_DELEGATE_PAGE), false);
        } else {
            newsFeed.feedTracker.enqueueImpression(
                    new FeedbackTracker.UnfollowActionEvent(24, author, FeedbackOrigin.CLIP_DELEGATE_PAGE), false);
        }
        // The delegate is told last, after all reporting is done.
        if (delegate != null) {
            delegate.onSuccess();
        }
    }
}
