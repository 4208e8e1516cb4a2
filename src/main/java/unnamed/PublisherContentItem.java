package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

/**
 * The "hot from" card of the for-you tab: a publisher of the publishers bar with some of its
 * articles. {@code PublisherViewHolder2} shows it and keeps the adapter of its article list here, so
 * that binding the card again reuses the list.
 */
public final class PublisherContentItem extends com.opera.android.recommendations.newsfeed_adapter.FollowedPublisherItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    @Nullable
    public final PublisherStartPageItem parentItem;
    @Nullable
    public final PublisherInfo publisher;
    @NonNull
    public final List<NewsArticle> items;
    @Nullable
    public StartPageBaseAdapter adapter;
    /** Set once the card was bound to a view. */
    public boolean displayed;

    public PublisherContentItem(@Nullable PublisherStartPageItem parentItem, @Nullable PublisherInfo publisher,
            @NonNull List<NewsArticle> items) {
        this.parentItem = parentItem;
        this.publisher = publisher;
        this.items = items;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }
}
