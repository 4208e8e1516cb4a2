/*
 * A personalized feed request bound to one entry, carrying a feedback tracker and a comments
 * request built from the same cached request and content reference given to the superclass. The
 * static helper marks every news article in a list as read.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;

public final class FeedItemAction extends FeedRequest2 {
    @NonNull
    public final String entryId;
    @NonNull
    public final FeedbackTracker feedbackTracker;
    @NonNull
    public final CommentsRequest commentsRequest;

    public FeedItemAction(@NonNull RequestCallback requestCallback, @NonNull CachedRequest cachedRequest, @NonNull String entryId, @NonNull String secondaryId, @Nullable String extra, @NonNull ContentRef contentRef, @NonNull FeedbackTracker feedbackTracker, boolean flag, boolean otherFlag, @Nullable FeedbackOrigin feedbackOrigin) {
        super(cachedRequest, contentRef);
        this.entryId = entryId;
        this.feedbackTracker = feedbackTracker;
        this.commentsRequest = new CommentsRequest(cachedRequest, contentRef);
    }

    public static void markItemsRead(@NonNull ArrayList arrayList) {
        for (FeedEntry entry : (ArrayList<FeedEntry>) arrayList) {
            if (entry instanceof NewsArticle) {
                ((NewsArticle) entry).read = true;
            } else if (entry instanceof ItemGroup) {
                // Item groups are walked by recursion on a copy of their items, so nested groups
                // at any depth are covered; entries of other types are left untouched.
                markItemsRead(new ArrayList<>(((ItemGroup) entry).items));
            }
        }
    }

    @Override
    public final boolean isPersonalized() {
        return true;
    }
}
