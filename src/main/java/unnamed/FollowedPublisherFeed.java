/*
 * Serves a list of news cards built once from a ContentGroup: the constructor turns each
 * NewsArticle into a CARD_TYPE_3 NewsCardItem and drops every other item, getItems returns that
 * list, and ArticleHolderFactory inflates holders for that card type. Nothing in this class
 * changes the list after construction, so the state is always LOADED and the listener, state
 * listener and attach methods do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardHolder;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class FollowedPublisherFeed implements ItemListSource {
    @NonNull
    public final PathUtils2 adapterHelper;
    @NonNull
    public final FeedLoader itemFactory;
    @NonNull
    public final NewsFeedBackend newsFeed;
    /**
     * One factory instance is created per feed and returned by every getViewHolderFactory call.
     */
    @NonNull
    public final ArticleHolderFactory holderFactory = new ArticleHolderFactory();
    @NonNull
    public final ArrayList items;

    public static final class ArticleHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
            // Only CARD_TYPE_3 gets a holder; every other view type yields null, and CARD_TYPE_3
            // is the only card type this feed creates.
            if (i == NewsCardItem.CARD_TYPE_3) {
                final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.followed_publisher_normal_article, viewGroup, false);
                return new NewsCardHolder(inflate, null, false, true, true, false, false);
            }
            return null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public FollowedPublisherFeed(@NonNull final NewsFeedBackend newsFeedBackend, @NonNull final PathUtils2 pathUtils2, @NonNull final FeedLoader feedLoader, @NonNull final ContentGroup contentGroup) {
        NewsCardItem newsCardItem;
        this.newsFeed = newsFeedBackend;
        this.adapterHelper = pathUtils2;
        this.itemFactory = feedLoader;
        final List<NewsArticle> list = contentGroup.items;
        ArrayList arrayList = new ArrayList();
        for (ContentItem contentItem : list) {
            if (contentItem instanceof NewsArticle) {
                NewsArticle newsArticle = (NewsArticle) contentItem;
                // The article object is tagged in place, so the new origin is seen by anything
                // else holding the same article.
                newsArticle.details.origin = FeedbackOrigin.PUBLISHER_DETAIL_ALL_REPORT;
                newsCardItem = new NewsCardItem(NewsCardItem.CARD_TYPE_3, this.newsFeed, newsArticle, this.adapterHelper, null, this.itemFactory);
            } else {
                newsCardItem = null;
            }
            // Order is kept and skipped items leave no gap: a group of article A, another item X
            // and article B gives the cards A and B.
            if (newsCardItem != null) {
                arrayList.add(newsCardItem);
            }
        }
        this.items = arrayList;
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        return this.items;
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return this.holderFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // Holders for this source come from getViewHolderFactory; this method always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    @NonNull
    public final ItemListSource.LoadState getCurrentState() {
        // The items exist as soon as the constructor returns, so there is no loading phase to
        // report.
        return ItemListSource.LoadState.LOADED;
    }

    @Override
    public final void addStateListener(@NonNull final ItemListSource.StateListener listener) {
    }

    @Override
    public final void removeStateListener(@NonNull final ItemListSource.StateListener listener) {
    }

    @Override
    public final void attachTo(@NonNull final RecyclerView recyclerView) {
    }

    @Override
    public final void addListener(@NonNull final ItemSource.Listener listener) {
    }

    @Override
    public final void removeListener(@NonNull final ItemSource.Listener listener) {
    }
}
