/*
 * Adds a carousel of related articles right after a news item in the item list and reports the
 * insertion to the item listener. insertRelated ranks a filtered copy of the article's related
 * list through a CarouselFactory; getRelatedItems returns that filtered copy without inserting.
 * relatedItems records which news items received a carousel, which isExpanded checks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Inserts related carousels after news.
 */
public final class RelatedItemsAdapter extends FeedSectionAdapter implements RelatedItemsProvider {
    /**
     * Passed to every createCarousel call, so it is shared by all carousels this adapter builds.
     */
    @NonNull
    public final FeedPresenter2 seenRelated = new FeedPresenter2();

    /** News with related articles being shown */
    @NonNull
    public final ArrayList relatedItems = new ArrayList<>();

    @NonNull
    public final CarouselFactory relatedRanker;

    public RelatedItemsAdapter(
            @NonNull NewsFeedAdapter feedAdapter,
            @NonNull RelatedConfig config,
            @NonNull AdapterFactory adapterFactory,
            @NonNull NewsItemRanker newsItemRanker
    ) {
        super(feedAdapter, adapterFactory);
        relatedRanker = new CarouselFactory(newsItemRanker, config);
    }

    @Override
    public final void insertRelated(@NonNull FeedItem2 feedItem, int reason) {
        NewsItem newsItem = (NewsItem) feedItem;
        int index = items.indexOf(newsItem);
        if (index < 0)
            return;

        // A news item at index 3 puts its carousel at 4; items not in the list are ignored.
        int carouselIndex = index + 1;
        List relatedNews = newsItem.article.relatedNews;
        CarouselItem carousel = null;

        // At least two related articles are needed, and filtering must leave one or more, or
        // nothing is inserted.
        if (relatedNews != null && relatedNews.size() > 1) {
            ArrayList<FeedItem2> topNews = (ArrayList) this.filterRelated(new ArrayList<>(relatedNews));
            if (!topNews.isEmpty()) {
                String header = String.format(App.appContext.getResources().getString(StringIds.newsfeed_related_to), newsItem.article.title);
                // The hash covers the unfiltered related list, not topNews.
                int listHash = CarouselFactory.computeListHash(relatedNews);
                carousel = new CarouselItem(feedContext, header, relatedRanker.createCarousel(topNews, seenRelated), listHash, newsItem.article.fromPush);
            }
        }

        if (carousel != null) {
            // The list changes first, then the news item is recorded, then the listener learns the
            // carousel's position.
            items.add(carouselIndex, carousel);
            relatedItems.add(newsItem);
            itemListener.onInserted(carouselIndex, Collections.singletonList(carousel));
        }
    }

    @Nullable
    @Override
    public final ArrayList getRelatedItems(@NonNull FeedItem2 feedItem) {
        NewsItem newsItem = (NewsItem) feedItem;
        List relatedNews = newsItem.article.relatedNews;

        ArrayList topNews = null;
        if (relatedNews != null) {
            // Unlike insertRelated, no minimum size applies; a missing related list gives null.
            topNews = (ArrayList) this.filterRelated(new ArrayList<>(relatedNews));
        }
        return topNews;
    }

    @Override
    public final boolean isExpanded(@NonNull FeedItem2 feedItem) {
        return relatedItems.contains(feedItem);
    }
}
