/*
 * Receives the outcome of loading one publisher's feed and updates the
 * NewsfeedPublisherController's shared maps and toast. Errors and empty results clear the load's
 * pending flag and replace any visible toast with a new one. Non-empty results record the visit
 * and cache the entries. If the publisher is still the current one, they are also passed to the
 * controller to show in the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;
import java.util.Set;

public final class PublisherFeedCallback implements FeedModel.Listener {

    public final NewsfeedPublisherController host;

    public final PublisherInfo publisher;

    public final int position;

    /**
     * Key into host.feedbackRequested; every outcome resets its entry to false.
     */
    public final Set loadKey;

    public final RecyclerView recyclerView;

    public final FeedItem2 listAdapter;

    public final PublisherBarEvent styleHolder;

    public PublisherFeedCallback(@NonNull NewsfeedPublisherController enclosing,
                                 @NonNull PublisherInfo info, int i, @NonNull Set set,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull FeedItem2 adapter,
                                 @NonNull PublisherBarEvent style) {
        host = enclosing;
        publisher = info;
        position = i;
        loadKey = set;
        this.recyclerView = recyclerView;
        listAdapter = adapter;
        styleHolder = style;
    }

    @Override
    public final void onError() {
        host.feedbackRequested.put(loadKey, Boolean.FALSE);

        Context context = recyclerView.getContext();
        int str = StringIds.empty_reading_list_text;
        // Only one toast is kept: a previous one is hidden through a posted event before the new
        // toast, created with 2500, takes its place.
        if (host.pendingFeedback != null) {
            EventDispatcher2.post(new Toast2.HideEvent(host.pendingFeedback));
            host.pendingFeedback = null;
        }
        host.pendingFeedback = Toast2.makeText(context, str, 2500);
        host.pendingFeedback.show(false);
    }

    @Override
    public final void onResult(@NonNull List<FeedEntry> source, @Nullable LoadMoreInfo loadMore) {
        // Stores the next position, so position 0 records 1. This happens even when the result
        // turns out to be empty.
        host.publisherVisitCounts.put(publisher, Integer.valueOf(position + 1));

        host.feedbackRequested.put(loadKey, Boolean.FALSE);

        if (source.isEmpty()) {
            Context context = recyclerView.getContext();
            int str = StringIds.empty_reading_list_text;
            if (host.pendingFeedback != null) {
                EventDispatcher2.post(new Toast2.HideEvent(host.pendingFeedback));
                host.pendingFeedback = null;
            }
            host.pendingFeedback = Toast2.makeText(context, str, 2500);
            host.pendingFeedback.show(false);
            // Empty results stop here, so nothing is cached and the controller's list is not
            // updated.
            return;
        }

        // A non-empty load also hides any leftover toast.
        if (host.pendingFeedback != null) {
            EventDispatcher2.post(new Toast2.HideEvent(host.pendingFeedback));
            host.pendingFeedback = null;
        }

        FeedEntry item = JsonItemParser.getFromEnd(1, source);
        if (item instanceof NewsArticle) {
            NewsArticle article = (NewsArticle) item;
            // The visit time comes from the entry that JsonItemParser.getFromEnd returns for 1,
            // and only when that entry is a NewsArticle; otherwise the stored time is left
            // unchanged.
            host.publisherVisitTimes.put(publisher, article.timestamp);
        }
        host.publisherItemsCache.put(publisher, source);

        // The load may finish after the user switched publishers, so the list is updated only
        // while the ids still match. TextUtils.equals also treats two null ids as equal.
        if (TextUtils.equals(host.currentPublisher.id, publisher.id)) {
            PublisherEvent.Kind kind = styleHolder.kind;
            FeedItem2 adapter = listAdapter;
            host.handleItemAction(recyclerView, adapter, source, publisher, kind);
        }
    }
}
