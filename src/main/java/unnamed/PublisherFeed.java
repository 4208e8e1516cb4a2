/*
 * Publisher section that registers a PublisherFeedObserver on the publisher source for its type
 * when it is built, and releases through ConnectionUtils with itself and that type. Its selection
 * source is a fixed item factory. Selecting an item marks only that item as selected. A publisher
 * load marks the section loaded after the base handling.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.ArrayList;
import java.util.Set;

public final class PublisherFeed extends PublisherSection implements PublisherSetListener {
    @NonNull
    public final ItemViewFactory2 publisherSet = new ItemViewFactory2();

    public PublisherFeed(@NonNull PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin feedbackOrigin, @NonNull NewsFeedBackend newsBackend, @NonNull PublisherType publisherType) {
        super(cardSource, feedbackOrigin, newsBackend, null, publisherType);
        PublisherFeedObserver action = new PublisherFeedObserver(this);
        ConnectionUtils.getPublisherSource(this.publisherType).addObserver(action);
    }

    @Override
    @NonNull
    public final ItemViewFactory getLoadingSource() {
        // Any call throws, because this section offers no loading source.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final ItemViewFactory getSelectionSource() {
        return publisherSet;
    }

    @Override
    public final void onItemDeselected(@NonNull FeedItem14 feedItem) {
    }

    @Override
    public final void onItemSelected(@NonNull FeedItem14 selectedItem) {
        // Items are compared by identity, so at most one item stays selected. If selectedItem is
        // not in the list, none is selected.
        for (FeedItem14 item : (ArrayList<FeedItem14>) this.kind) {
            ((PublisherItem) item).setSelected(item == selectedItem);
        }
    }

    @Override
    public final void onPublishersLoaded(@NonNull Set<PublisherInfo> set) {
        super.onPublishersLoaded(set);
        // The state is set only after the base class has handled the new set.
        setLoadState(LoadableSection.LoadState.LOADED);
    }

    @Override
    public final void release() {
        ConnectionUtils.removePublisherObserver(this, this.publisherType);
        super.release();
    }
}
