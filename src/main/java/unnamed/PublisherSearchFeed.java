/*
 * Builds a search results feed by turning search backend entries into view items, and for the
 * "top" feed type it also requests extra sections: a publisher card with related publishers,
 * category, topic, people and trending. The constructor sends each section request through
 * loadFeedSection, which hands results to a consumer object. loadTrendingCard and insertFeedItems
 * act only once the topic and people flags show that those sections are no longer pending, and
 * they choose insert positions from the items already in the list. createItems maps each entry to
 * a card and adds an article group header once. Two nested factories map view types to layouts and
 * holders. Further pages come from loadMore, with requestCounter as the page number.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.RelatedPublishersCard;
import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterCarouselItem;
import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterItemViewHolder;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PublisherSearchFeed extends FeedModel {

    /**
     * insertFeedItems reads at most two entries from this list and secondaryItems and casts each
     * element to FeedEntry, so only entries may be stored here.
     */
    @NonNull
    public final ArrayList primaryItems;
    /**
     * When a publisher is set, insertFeedItems takes only the first element of this list.
     */
    @NonNull
    public final ArrayList secondaryItems;
    /**
     * While false and no publisher is set, the constructor requests the category section;
     * loadTrendingCard needs it true unless a publisher is present.
     */
    public boolean categoryLoaded;
    /**
     * Once true, shouldLoadTopic returns false, which lets the trending card and insertFeedItems
     * go ahead.
     */
    public boolean topicLoaded;
    /**
     * While the people flag is enabled and this is false, loadTrendingCard and insertFeedItems do
     * nothing.
     */
    public boolean peopleLoaded;
    /**
     * Set after the trending card is inserted, so loadTrendingCard inserts it at most once.
     */
    public boolean trendingCardAdded;
    /**
     * Makes createItems emit the article group header only once, even over several calls.
     */
    public boolean searchArticleGroupAdded;
    /**
     * Set by onFirstLoad; loadTrendingCard waits for it.
     */
    public boolean loadRequested;
    /**
     * Page number for search requests, post-incremented, so the first request uses page 0 and the
     * next uses page 1.
     */
    public int requestCounter = 0;
    /**
     * While null, loadTrendingCard does nothing and the constructor requests the trending section.
     */
    @Nullable
    public FeedEntry trendingCard;
    /**
     * Supplies view holders for items inside news cluster carousels built in createItems.
     */
    @NonNull
    public final CarouselViewHolderFactory carouselViewFactory = new CarouselViewHolderFactory();

    /**
     * Style passed to every news card and carousel item this feed builds.
     */
    @NonNull
    public final FeedLoader cardStyle;
    @NonNull
    public final String searchQuery;
    @NonNull
    public final String feedType;
    @NonNull
    public final CardItem.Listener clusterListener;

    /**
     * When true, loadMore requests further pages; when false, the constructor sends one request
     * whose callback has no consumer, and loadMore reports failure.
     */
    public final boolean allowRemoteLoad;

    /**
     * Non-null means the search is scoped to a publisher: its id goes with every request, a
     * publisher card leads a "top" feed, and the category and topic sections are skipped.
     */
    @Nullable
    public PublisherInfo publisherInfo;

    public PublisherSearchFeed(@NonNull NewsFeedBackend backend,
            @NonNull MultiListener multiLister,
            @NonNull FeedbackOrigin feedbackOrigin,
            @NonNull FeedLoader cardStyle,
            @NonNull String searchQuery,
            @NonNull String feedType,
            @NonNull CardItem.Listener clusterListener,
            boolean allowRemoteLoad,
            @Nullable PublisherInfo publisherInfo) {
        // Items in this feed get their view holders from the search factory below.
        super(new SearchItemViewHolderFactory(), backend, multiLister, feedbackOrigin);

        primaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();

        this.cardStyle = cardStyle;
        this.searchQuery = searchQuery;
        this.feedType = feedType;
        this.clusterListener = clusterListener;
        this.allowRemoteLoad = allowRemoteLoad;
        this.publisherInfo = publisherInfo != null
                ? PublisherInfo.copyKeepingFeedback(publisherInfo, true) : null;
        // Tags the publisher's feedback with this feed's origin.
        if (this.publisherInfo != null)
            this.publisherInfo.feedbackInfo.origin = this.feedbackOrigin;

        // Only the "top" feed type requests the extra sections.
        if ("top".equals(feedType)) {

            if (hasPublisher()) {
                PublisherInfo info = this.publisherInfo;

                PublisherCard publisherCard = new PublisherCard(info, null, this.backend,
                        getSearchSource(info), null, searchQuery);
                // The publisher card goes at index 0, above all search results.
                insertItems(0, Collections.singletonList(publisherCard));

                // Related publishers are requested for the same publisher, with a callback bound
                // to this feed.
                this.backend.getPublisherFeed(info.type)
                        .requestRelatedPublishers(null, info, null, new PublisherLoadCallback(this), null, this.feedbackOrigin);
            }

            NewsFeedBackend newsBackend = App.appState().getNewsFeedBackend();
            // The category section is requested only when none is loaded, no publisher is set and
            // the backend has cached channels.
            if (!categoryLoaded && !hasPublisher() && !newsBackend.feedSettings.getCachedChannels().isEmpty()) {
                loadFeedSection(new ResultConsumer2(this, 1), "category", false);
            }

            if (shouldLoadTopic()) {
                loadFeedSection(new TopicsConsumer(this, 3), "topic", false);
            }

            List<String> authorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
            if (FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_PEOPLE.isEnabled(FeedConfig.PREFS) && !peopleLoaded) {
                // Only the people request passes true for the isPeople argument.
                loadFeedSection(new ViewUpdateTask(this, 4), "people", true);
            }

            // The trending section is requested only if no trending card exists yet.
            if (trendingCard == null) {
                loadFeedSection(new ActionConsumer(this, 4), "trending", false);
            }
        }

        // With remote loading off, one page of 20 is requested here, and requestCounter moves from
        // 0 to 1.
        if (!allowRemoteLoad) {
            FeedModel.Callback callback = new FeedModel.Callback(null);
            int page = this.requestCounter++;
            String id = (this.publisherInfo != null) ? this.publisherInfo.id : null;
            ((SearchRequester) this.backend.topicsProvider.get()).requestSearch(feedType, searchQuery,
                    callback, page, 20, false, feedType, id);
        }
    }

    @Override
    public final void onFirstLoad() {
        // After destroy, a first load does nothing.
        if (destroyed) {
            return;
        }
        loadRequested = true;
        // Retries the trending card now that loading has been requested, in case the card came in
        // earlier.
        loadTrendingCard();
    }

    @Override
    @NonNull
    public final List<FeedItem2> createItems(@NonNull List<FeedEntry> items) {
        // Each entry yields zero, one or two items; entries that match no case, or clusters with
        // no articles, are dropped. Example: in a "top" feed, two normal articles give header,
        // card, card.
        ArrayList<FeedItem2> result = new ArrayList<>();
        for (FeedEntry coreItem : items) {
            // Origin and query are stamped on articles and on a cluster's articles even when the
            // entry is later dropped.
            if (coreItem instanceof NewsArticle) {
                NewsArticle article = (NewsArticle) coreItem;
                article.feedInfo.feedbackOrigin = feedbackOrigin;
                article.searchQuery = searchQuery;
            } else if (coreItem instanceof PublisherGroupEntry) {
                PublisherGroupEntry cluster = (PublisherGroupEntry) coreItem;
                cluster.feedbackData.origin = feedbackOrigin;
                for (NewsArticle article : cluster.articles) {
                    article.searchQuery = searchQuery;
                }
            }

            FeedItem2 item = null;
            // Publisher entries of type "search_tag" become publisher cards; a null publisher
            // drops the entry.
            if (coreItem instanceof PublisherEntry && "search_tag".equals(coreItem.type)) {
                PublisherInfo info = ((PublisherEntry) coreItem).publisherInfo;
                if (info != null) {
                    PublisherInfo mInfo = PublisherInfo.copyKeepingFeedback(info, true);
                    mInfo.feedbackInfo.origin = feedbackOrigin;
                    item = new PublisherCard(mInfo,
                            null, backend,
                            getSearchSource(info),
                            null, searchQuery);
                }
            }
            else if (coreItem instanceof NewsArticle && "normal".equals(coreItem.type)) {
                // Normal articles use card type 0, which the search factory maps to a layout
                // without a header.
                item = new NewsCardItem(NewsCardItem.CARD_TYPE_0, backend,
                        (NewsArticle) coreItem,
                        availability, null, cardStyle);
            }
            else if (coreItem instanceof PublisherGroupEntry && "suggestion_group".equals(coreItem.type)) {
                PublisherGroupEntry cluster = (PublisherGroupEntry) coreItem;
                // Suggestion groups are kept only when they have articles.
                if (!cluster.articles.isEmpty()) {
                    NewsUiElement icon = NewsUiElement.TOP_NEWS_ICON;
                    item = new DetailSuggestionsItem((PublisherGroupEntry) coreItem, clusterListener, searchQuery);
                }
            }
            else if (coreItem instanceof PublisherGroupEntry && "publisher_news_cluster".equals(coreItem.type)) {
                PublisherGroupEntry cluster = (PublisherGroupEntry) coreItem;
                if (!cluster.articles.isEmpty()) {
                    final int viewType = NewsfeedCard.CARD_TYPE;
                    // The cluster's articles are built into a carousel whose children use
                    // carouselViewFactory.
                    CarouselSection section = FeedModel.buildCarousel(
                            buildItems(cluster.articles, cardStyle, true), carouselViewFactory, false);
                    int rightGravity = BetTipsPresenterFactory.hashOf(cluster.articles);
                    item = new NewsfeedCard(viewType, backend,
                            cluster, section, rightGravity, null, false
                    );
                }
            }
            else if (coreItem instanceof PublisherGroupEntry && "search_result_category".equals(coreItem.type)) {
                PublisherGroupEntry cluster = (PublisherGroupEntry) coreItem;
                // A category entry is shown only with exactly one article that has a url and a
                // non-empty category id matching a publisher tab on the backend.
                if (cluster.articles.size() == 1) {
                    NewsArticle article = cluster.articles.get(0);
                    NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
                    if (article.url != null) {
                        String tabId = article.categoryId;
                        if (!TextUtils.isEmpty(tabId) && feedBackend.hasPublisherTab(tabId)) {
                            article.feedInfo.feedbackOrigin = feedbackOrigin;
                            item = new SearchChannelItem(tabId, article.kind, cluster.kind, article.url.toString());
                        }
                    }
                }
            }

            if (item != null) {

                FeedItem2 headerItem = null;
                // In a "top" feed the header goes just before the first normal article or news
                // cluster item.
                if ("top".equals(feedType) && !searchArticleGroupAdded) {
                    if (coreItem instanceof NewsArticle && "normal".equals(coreItem.type)
                        || (coreItem instanceof PublisherGroupEntry && "publisher_news_cluster".equals(coreItem.type))) {
                        searchArticleGroupAdded = true;

                        String title = App.appContext.getString(StringIds.search_article_group_title);
                        headerItem = new SearchArticleGroupHeaderItem(title);
                    }
                }

                if (headerItem != null) {
                    result.add(headerItem);
                }

                result.add(item);
            }
        }
        return result;
    }

    /**
     * Friend is checked first, so a social friend whose type is media still gets the friend tag.
     */
    private static PublisherCard.CardSource getSearchSource(PublisherInfo info) {
        if (info.isSocialFriend()) {
            return PublisherCard.CardSource.SEARCH_FRIEND_TAG;
        } else if (info.type.isMedia()) {
            return PublisherCard.CardSource.SEARCH_MEDIA_TAG;
        } else {
            return PublisherCard.CardSource.SEARCH_NORMAL_TAG;
        }
    }

    public final boolean hasPublisher() {
        return (this.publisherInfo != null);
    }

    /**
     * Requests page 0 with size 2 of one section type, with "top" as the last type argument and
     * scoped to the publisher id if any. An error gives the consumer an empty list, so it still
     * runs; results after destroy are dropped.
     */
    public final void loadFeedSection(@NonNull final Consumer2<List<FeedEntry>> consumer, @NonNull String search, boolean isPeople) {
        String id = (publisherInfo != null) ? publisherInfo.id : null;
        ((SearchRequester) this.backend.topicsProvider.get()).requestSearch(search, this.searchQuery,
                new FeedModel.Listener() {
                    @Override
                    public final void onError() {
                        if (!PublisherSearchFeed.this.destroyed) {
                            consumer.accept(Collections.<FeedEntry>emptyList());
                        }
                    }
                    @Override
                    public final void onResult(@NonNull List<FeedEntry> items, @Nullable LoadMoreInfo loadMoreInfo) {
                        if (!PublisherSearchFeed.this.destroyed) {
                            consumer.accept(items);
                        }
                    }
                }, 0, 2, isPeople, "top", id);
    }

    /**
     * True while the topic section is still pending: the topic flag is on, topic is not loaded and
     * no publisher is set.
     */
    public final boolean shouldLoadTopic() {
        List<String> authorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
        return FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_TOPIC.isEnabled(FeedConfig.PREFS)
                && !topicLoaded && !hasPublisher();
    }

    /**
     * Inserts the trending card only when all of these hold: the card exists, it is not yet added,
     * topic is not pending, the people flag is off or people is loaded, the first load was
     * requested, and category is loaded or a publisher is set.
     */
    public final void loadTrendingCard() {
        if (trendingCard == null) {
            return;
        }
        if (trendingCardAdded) {
            return;
        }
        if (!shouldLoadTopic()) {
            List<String> authorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
            if (!FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_PEOPLE.isEnabled(FeedConfig.PREFS) || peopleLoaded) {
                if (loadRequested) {
                    boolean needInsert = false;
                    if (categoryLoaded || hasPublisher()) {
                        needInsert = true;
                    }
                    if (needInsert) {
                        List<FeedItem2> currentItems = getItems();
                        int size = currentItems.size();
                        final int position;
                        // The card goes four rows below the article group header, capped at the
                        // list end. Example: header at 0 with 10 items gives 4; header at 1 with 3
                        // items gives 3; no header gives the end.
                        if (size != 0) {
                            // Trending card goes four rows below the article group header, or at the end.
                            int index = 0;
                            while (true) {
                                if (index < size) {
                                    FeedItem2 item = currentItems.get(index);
                                    if (item instanceof SearchArticleGroupHeaderItem) {
                                        position = androidx.core.math.MathUtils.clamp(index + 4, 0, size);
                                        break;
                                    }
                                    index++;
                                } else {
                                    position = size;
                                    break;
                                }
                            }
                        } else {
                            // An empty list first gets a no-result row at 0, so the card goes at 1
                            // below it.
                            final int position2 = 0;
                            insertItems(position2, Collections.singletonList(new NoResultItem()));
                            position = 1;
                        }

                        insertEntries(position, Collections.singletonList(trendingCard));
                        // Marked only after insertion, so a call that fails any condition can be
                        // retried later.
                        trendingCardAdded = true;
                    }
                }
            }
        }
    }

    /**
     * Under the same topic and people gates as the trending card, merges at most two section
     * entries into the feed. With a publisher only the first secondary entry is taken; otherwise
     * one of each when both lists have entries, or up to two from whichever list has some.
     * Example: primary [a, b, c] and empty secondary give [a, b].
     */
    public final void insertFeedItems() {
        if (!shouldLoadTopic()) {
            List<String> authorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
            if (!FeedConfig.FeedConfigFlag.SUPPORT_SEARCH_PEOPLE.isEnabled(FeedConfig.PREFS) || peopleLoaded) {
                ArrayList<FeedEntry> mergedItems = new ArrayList<>();
                if (hasPublisher()) {
                    if (!secondaryItems.isEmpty()) {
                        for (Object coreItem : secondaryItems) {
                            mergedItems.add((FeedEntry) coreItem);
                            if (mergedItems.size() == 1) {
                                break;
                            }
                        }
                    }
                } else if (!primaryItems.isEmpty()
                        && !secondaryItems.isEmpty()) {
                    mergedItems.add((FeedEntry) this.primaryItems.get(0));
                    mergedItems.add((FeedEntry) this.secondaryItems.get(0));
                } else if (!primaryItems.isEmpty()) {
                    for (Object coreItem : primaryItems) {
                        mergedItems.add((FeedEntry) coreItem);
                        if (mergedItems.size() == 2) {
                            break;
                        }
                    }
                } else if (!secondaryItems.isEmpty()) {
                    for (Object coreItem : secondaryItems) {
                        mergedItems.add((FeedEntry) coreItem);
                        if (mergedItems.size() == 2) {
                            break;
                        }
                    }
                }
                // Nothing to insert when both lists give no entries.
                if (mergedItems.size() <= 0) {
                    return;
                }

                List<FeedItem2> currentItems = getItems();
                int size = currentItems.size();

                // Position 0 puts entries at the top; it becomes 1 when a publisher is set or the
                // first item is a category card, so they go below that card.
                int position = !hasPublisher() && (size <= 0 || !(currentItems.get(0) instanceof SearchChannelItem)) ? 0 : 1;
                // The clamp is against the entry count, so with no entries the position falls back
                // to 0.
                position = androidx.core.math.MathUtils.clamp(position, 0, entries.size());

                insertEntries(position, mergedItems);
            }
        }
    }

    @Override
    public final void loadMore(@Nullable Consumer2<RefreshResult> consumer) {
        // Requests the next page of 20 for this feed type and passes the consumer to the callback.
        if (allowRemoteLoad) {
            FeedModel.Callback callback = new FeedModel.Callback(consumer);
            int page = this.requestCounter++;
            String id = (publisherInfo != null) ? publisherInfo.id : null;
            SearchRequester requester = (SearchRequester) backend.topicsProvider.get();
            requester.requestSearch(this.feedType, this.searchQuery,
                    callback,
                    page, 20,
                    true, this.feedType, id);
        } else {
            // With remote loading off, a given consumer hears FAILURE at once; a null consumer is
            // allowed.
            if (consumer != null) {
                consumer.accept(RefreshResult.FAILURE);
            }
        }
    }

    /**
     * Makes holders for carousel children; any other view type returns null.
     */
    public static final class CarouselViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TopNewsClusterCarouselItem.VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.top_news_cluster_carousel_item, parent, false);
                // Carousel cards take their width from the carousel section.
                return new CarouselCardViewHolder(CarouselSection.getItemWidth(), 0, null, view);
            }
            if (viewType == PublisherCard.RELATED_TAG_TYPE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.search_detail_related_tag_item, parent, false);
                return new PublisherCardViewHolder(view);
            }
            return null;
        }
    }

    public static final class SearchArticleGroupHeaderItem extends FeedItem2 {
        /**
         * View type obtained once when the class loads and shared by every header; the search
         * factory compares against it.
         */
        public static final int headerType = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final String title;

        public SearchArticleGroupHeaderItem(@NonNull String title) {
            this.title = title;
        }

        @Override
        public final int getViewType() {
            return headerType;
        }
    }

    /**
     * Binds the header title; the header shares its layout with the suggestions card, so the
     * suggestion list in it is hidden.
     */
    public static final class SearchArticleGroupHeaderViewHolder extends ItemViewHolder {
        public SearchArticleGroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            // Other item types are left as the base bind set them.
            if (!(item instanceof SearchArticleGroupHeaderItem)) {
                return;
            }
            TextView headerTextView = itemView.findViewById(ViewIds.headerTextView);
            if (headerTextView != null) {
                SearchArticleGroupHeaderItem headerItem = (SearchArticleGroupHeaderItem) item;
                headerTextView.setText(headerItem.title);
            }

            RecyclerView suggestionView = itemView.findViewById(ViewIds.suggestion_recycler_view);
            if (suggestionView != null) {
                suggestionView.setVisibility(View.GONE);
            }
        }
    }

    public static final class NoResultItem extends FeedItem2 {
        /**
         * View type for the placeholder row placed at the top of an empty list before the trending
         * card.
         */
        public static final int noResultType = RequestCodes2.nextRequestCode(null);
        @Override
        public final int getViewType() {
            return noResultType;
        }
    }

    /**
     * Maps each search item view type to its layout and holder and returns null for any other
     * type.
     */
    public static final class SearchItemViewHolderFactory implements ItemViewFactory {

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Normal and media publishers share one layout; friends use another.
            if (viewType == PublisherCard.NORMAL_PUBLISHER_TYPE
                    || viewType == PublisherCard.MEDIA_PUBLISHER_TYPE) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_detail_publisher_item, parent, false);
                return new PublisherCardViewHolder(view);
            }
            if (viewType == PublisherCard.FRIEND_PUBLISHER_TYPE) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_detail_friend_publishers_item, parent, false);
                return new PublisherCardViewHolder(view);
            }
            if (viewType == NewsCardItem.CARD_TYPE_0) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_detail_normal_item_without_header, parent, false);
                return new NewsfeedViewHolder(view);
            }
            if (viewType == DetailSuggestionsItem.viewType) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_article_group_card, parent, false);

                // Suggestion groups and the article group header inflate the same layout with
                // different holders.
                return new TrendingCardViewHolder(view);
            }
            if (viewType == SearchArticleGroupHeaderItem.headerType) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_article_group_card, parent, false);

                return new SearchArticleGroupHeaderViewHolder(view);
            }

            if (viewType == NoResultItem.noResultType) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_detail_no_result_item, parent, false);
                return new ItemViewHolder(view);
            }

            if (viewType == NewsfeedCard.CARD_TYPE) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.top_news_cluster_item, parent, false);
                return new TopNewsClusterItemViewHolder(view, parent);
            }
            if (viewType == SearchChannelItem.TYPE) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_suggested_category_card, parent, false);

                return new SearchCategoryViewHolder(view);
            }
            if (viewType == RelatedPublishersCard.TYPE_FIFTH) {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.search_related_publishers_card, parent, false);

                return new NewsCarouselViewHolder(view, parent);
            }

            return null;
        }

    }

}
