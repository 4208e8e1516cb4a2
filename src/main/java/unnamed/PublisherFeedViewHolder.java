package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/**
 * The category page of a team (football or cricket) made by StartPageFeedFactory: the start page feed of the
 * category, with the action bar, for the team's publisher type.
 */
public final class PublisherFeedViewHolder extends StartPageFeedPresenter {
    @NonNull
    public final PublisherType publisherType;

    public PublisherFeedViewHolder(@NonNull FeedLayoutContext pageComponents, @Nullable HostLifecycleObserver lifecycleOwner,
            @NonNull ItemStore itemSource, @NonNull StartPageFeedPolicy policy, int spanCount, int topMargin, int bottomMargin,
            @NonNull KeyedItem category, @NonNull PublisherType publisherType) {
        super(pageComponents, lifecycleOwner, itemSource, policy, spanCount, topMargin, bottomMargin, true, category);
        this.publisherType = publisherType;
    }
}
