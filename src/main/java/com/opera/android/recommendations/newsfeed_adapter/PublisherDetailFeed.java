/*
 * Feed model for one publisher's page. createItems turns backend entries into cards: plain
 * articles, image articles, news clusters and clip carousels. It skips articles that are already
 * on screen and can put a commercial banner first. loadMore passes loadCount to loadArticles,
 * which asks the backend with the mode's tag and, in default mode only, lastTimestamp.
 * onItemsLoaded then advances loadCount and lastTimestamp for the next page. PublisherFeedMode
 * decides whether related publishers may load and whether the timestamp is sent. reset and
 * FeedLoadCallback both handle the related-publishers header card specially.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.recommendations.views.BaseCardViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Availability;
import unnamed.BaseItemHolder;
import unnamed.BetTipsPresenterFactory;
import unnamed.BooleanCallback;
import unnamed.InstaClipArticle;
import unnamed.CommercialBannerItem;
import unnamed.Consumer2;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FeedItemView;
import unnamed.FeedLoader;
import unnamed.FeedModel;
import unnamed.FeedSink;
import unnamed.FollowConfirmDialog;
import unnamed.ItemViewFactory;
import com.opera.android.startpage.common.TopNewsCarouselCard;
import unnamed.LayoutIds;
import unnamed.LoadMoreInfo;
import unnamed.NewsCard;
import unnamed.PublisherGroupEntry;
import unnamed.NewsItem2;
import unnamed.NewsfeedCard;
import unnamed.PageIndicatorViewHolder;
import unnamed.RefreshResult;
import unnamed.SuggestedCardCallback;
import unnamed.CarouselCardViewHolder;

public class PublisherDetailFeed extends FeedModel implements PublisherCard.PublisherListener {
    /**
     * Starts at -1 and rises by one after each non-empty load. loadMore sends the current value,
     * so after two non-empty loads the next request carries 1.
     */
    public int loadCount = -1;
    /**
     * Stays -1 until an article has loaded. It is sent to the backend only when mode.useTimestamp
     * is set; otherwise 0 is sent.
     */
    public long lastTimestamp = -1;
    @NonNull
    public final PublisherFeedMode mode;

    @NonNull
    public final FeedLoader cardListener;

    @Nullable
    public final PublisherInfo publisher;
    @Nullable
    public RelatedPublishersCard headerCard;

    @NonNull
    public final ClusterViewHolderFactory cardViewFactory;

    @Nullable
    public final String query;

    @Nullable
    public final Integer pageSize;

    @Nullable
    public final String locale;

    public PublisherDetailFeed(@Nullable PublisherInfo publisher,
                               @NonNull NewsFeedBackend backendType, @NonNull Availability availability, @NonNull FeedLoader feedPresenter, @NonNull FeedbackOrigin feedbackOrigin) {
        // Uses default mode and no query, so no banner is ever added and the timestamp is used for
        // paging.
        this(publisher, PublisherFeedMode.DEFAULT, backendType,
                availability, feedPresenter, feedbackOrigin, null);
    }

    public PublisherDetailFeed(@Nullable PublisherInfo publisher, @NonNull PublisherFeedMode mode,
                               @NonNull NewsFeedBackend backendType, @NonNull Availability availability, @NonNull FeedLoader feedPresenter, @NonNull FeedbackOrigin feedbackOrigin, @Nullable String query) {
        // Uses PublisherViewHolderFactory for the feed's own rows, with no page size or locale.
        this(publisher, mode, backendType, availability, feedPresenter,
                feedbackOrigin, query, new PublisherViewHolderFactory(), null, null);
    }

    public PublisherDetailFeed(@Nullable PublisherInfo publisher, @NonNull PublisherFeedMode  mode,
                               @NonNull NewsFeedBackend backendType, @NonNull Availability availability,
                               @NonNull FeedLoader cardListener, @NonNull FeedbackOrigin feedbackOrigin,
                               @Nullable String query, @NonNull ItemViewFactory itemViewFactory,
                               @Nullable Integer pageSize, @Nullable String locale) {
        // The given itemViewFactory serves the feed's top-level rows, while cardViewFactory below
        // serves carousel contents.
        super(itemViewFactory, backendType, availability, feedbackOrigin);
        this.publisher = publisher;
        this.mode = mode;
        this.cardListener = cardListener;

        cardViewFactory = new ClusterViewHolderFactory();
        this.query = query;
        this.pageSize = pageSize;
        this.locale = locale;
    }

    /**
     * Maps six view types, each to its own layout and holder; any other view type yields null.
     */
    public static final class PublisherViewHolderFactory implements ItemViewFactory {
        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder holder = null;
            if (viewType == NewsCardItem.CARD_TYPE_3) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.followed_publisher_normal_article, parent, false);
                holder = new ArticleItemViewHolder(v,null, false, true, true, false,
                        false);
            } else if (viewType == PublisherImageItem.TYPE_K) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.followed_publisher_multi_image_article, parent, false);
                holder = new ImageDoubleViewHolder(v, null, false, false);
            } else if (viewType == NewsfeedCard.CARD_TYPE) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.top_news_cluster_item, parent, false);
                holder = new TopNewsClusterItemViewHolder(v, parent);
            } else if (viewType == NewsCard.viewType) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.news_feed_carousel_items_view, parent, false);
                holder = new BaseItemHolder(v, parent);
            } else if (viewType == CommercialBannerItem.VIEW_TYPE) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.commercial_banner, parent, false);
                holder = new PageIndicatorViewHolder(v);
            } else if (viewType == RelatedPublishersCard.TYPE_SIXTH) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(
                        LayoutIds.publisher_detail_related_publishers, parent, false);
                holder = new CarouselViewHolder(v, parent);
            }
            return holder;
        }
    }

    /**
     * Holders for carousel children: top-news carousel cards sized by
     * CarouselSection.getItemWidth(), and clip post cards. Any other type returns null.
     */
    public static final class ClusterViewHolderFactory implements ItemViewFactory {
        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TopNewsCarouselCard.CARD_TYPE) {
                final View v = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.top_news_cluster_carousel_item, parent, false);
                return new CarouselCardViewHolder(CarouselSection.getItemWidth(), 0, null, v);
            }
            if (viewType == ClipPostCard.CARD_TYPE) {
                final View v = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.feed_news_clip_holder_slide_post, parent, false);
                return new FeedItemView(v, null);
            }
            return null;
        }
    }

    @Nullable
    public FeedItem2 createCard(@NonNull FeedEntry feedEntry) {
        if (feedEntry instanceof NewsArticle) {
            ((NewsArticle) feedEntry).feedInfo.feedbackOrigin = feedbackOrigin;
        }

        // ArticleData is tested before NewsArticle, so an entry that is both gets the multi-image
        // card.
        if (feedEntry instanceof ArticleData) {
            return new PublisherImageItem(PublisherImageItem.TYPE_K, backend, (ArticleData) feedEntry, availability, null, cardListener);
        } else if (feedEntry instanceof NewsArticle) {
            return new NewsCardItem(NewsCardItem.CARD_TYPE_3, backend, (NewsArticle) feedEntry, availability, null, cardListener);
        } else if (feedEntry instanceof PublisherGroupEntry) {
            PublisherGroupEntry cluster = ((PublisherGroupEntry) feedEntry);
            // A cluster with no articles produces no card at all.
            if (!cluster.articles.isEmpty()) {
                // The cluster's type string picks the card. Cluster types other than these two
                // fall through to null.
                if (feedEntry.type.equals("publisher_news_cluster")) {
                    return new NewsfeedCard(NewsfeedCard.CARD_TYPE, backend, cluster,
                            FeedModel.buildCarousel(buildItems(cluster.articles, cardListener, false),
                                    cardViewFactory, false),
                            BetTipsPresenterFactory.hashOf(cluster.articles), null,false);
                } else if (feedEntry.type.equals("insta_slide")) {
                    // Only InstaClipArticle entries become carousel items; other articles in the
                    // cluster are skipped. The whole cluster list still feeds the hash.
                    List<FeedItem2> items = new ArrayList<>(cluster.articles.size());
                    for (NewsArticle article : cluster.articles){
                        if (article instanceof InstaClipArticle) {
                            article.feedInfo.feedbackOrigin = feedbackOrigin;
                            items.add(new MoreVideosAction(ClipPostCard.CardKind.NEWS_FEED_CRICKET_SMALL_CARD,
                                    backend,
                                    (InstaClipArticle) article, null, publisher != null ? publisher.id : null));
                        }
                    }
                    return new NewsCard(backend,
                            cluster, cluster.title, FeedModel.buildCarousel(items,
                            cardViewFactory, true), BetTipsPresenterFactory.hashOf(cluster.articles), null);
                }
            }
        }

        return null;
    }

    @Override
    public void checkFollowed(@Nullable Consumer2 callback) {
        ((BooleanCallback) callback).accept(true);
    }

    @Override
    public void loadRelatedPublishers(@NonNull PublisherCard card, @Nullable Consumer2<Boolean> callback) {
        // Related publishers load at most while no header exists, and only in modes with
        // showRelated. DEFAULT has showRelated false, so it always answers false.
        if (headerCard == null && mode.showRelated) {
            FollowConfirmDialog dialog = new FollowConfirmDialog(card.publisherInfo,
                    PublisherCard.CardSource.PUBLISHERS_DETAIL_CAROUSEL_MORE_TITLE,
                    FeedbackOrigin.PUBLISHER_DETAIL_RELATED, backend);
            dialog.loadRelatedPublishers(card, new SuggestedCardCallback(this, card, dialog, callback));
        } else {
            callback.accept(false);
        }
    }

    @Override
    @NonNull
    public List<FeedItem2> createItems(@NonNull List<FeedEntry> feedEntries) {
        final List<FeedItem2> items = new ArrayList<>();
        final List<FeedItem2> currentItems = getItems();

        // Skip articles that are already shown.
        newArticle:
        for (FeedEntry feedEntry : feedEntries) {
            for (FeedItem2 item : currentItems) {
                if (item instanceof NewsCardItem &&
                        (((NewsCardItem) item).article).equals(((feedEntry)))
                ) {
                    // For example, if article A is already displayed, a page of [A, B] yields only
                    // B's card.
                    continue newArticle;
                }
            }

            final FeedItem2 card = createCard((feedEntry));
            if (card != null) {
                items.add(card);
            }
        }

        PublisherInfo publisher = this.publisher;
        String query = this.query;
        // The banner is added only when publisher and query are both set and this page produced
        // cards. The feed must also be empty or not already start with a banner, so one banner is
        // never stacked on another.
        if (publisher != null && query != null
                && (this.items.size() <= 0 || !(getItems().get(0) instanceof CommercialBannerItem))
                && !items.isEmpty()
        ) {
            final List<NewsItem2> infoList =
                    App.operatingActivitiesManager().getGroupedItems(610, publisher.type.value, query);
            if (infoList != null && !infoList.isEmpty()) {
                // Index 0 puts the banner ahead of this page's cards.
                items.add(0, new CommercialBannerItem(infoList));
            }
        }

        return items;
    }

    @Override
    public void onItemsLoaded(@NonNull List<FeedEntry> items) {
        // The base class handles the entries first; the counters below only prepare the next
        // request.
        super.onItemsLoaded(items);
        if (!items.isEmpty()) {
            // Empty pages leave loadCount alone, so a failed or exhausted load repeats the same
            // page number.
            loadCount++;
            if (mode.useTimestamp && !items.isEmpty()) {
                // Scans from the end for the last NewsArticle. For [A(t=500), cluster] it skips
                // the cluster and takes 500.
                for (int i = items.size() - 1; i >= 0; i--) {
                    final FeedEntry item = items.get(i);
                    if (item instanceof NewsArticle) {
                        lastTimestamp = ((NewsArticle) item).timestamp;
                        break;
                    }
                }
            }
        }

        List<FeedItem2> currentItems = getItems();
        FeedItem2 lastItem = currentItems.isEmpty() ? null :
                currentItems.get(currentItems.size() - 1);
        // If the feed now ends with a NewsCardItem, its article's timestamp replaces the value
        // above. This holds in every mode.
        if (lastItem instanceof NewsCardItem) {
            lastTimestamp = ((NewsCardItem)lastItem).article.timestamp;
        }
    }

    @Override
    public final void reset() {
        // Header presence is captured before super.reset(), which may clear items.
        final boolean hasHeader = headerCard != null && items.contains(headerCard);
        super.reset();
        if (hasHeader && !items.contains(headerCard)) {
            // Puts the header back at the top only if the base reset removed it.
            insertItems(0, Collections.singletonList(headerCard));
        }
    }

    @Override
    public void loadMore(@Nullable Consumer2<RefreshResult> callback) {
        loadArticles(loadCount, callback);
    }

    /**
     * With no publisher it returns without calling the callback, so a caller waiting on it is
     * never notified.
     */
    public void loadArticles(int loadCount, @Nullable Consumer2<RefreshResult> callback) {
        if (publisher == null) {
            return;
        }

        final String tag = mode.tag;
        // The timestamp is only sent in the default mode.
        final long timestamp = mode.useTimestamp ? lastTimestamp : 0;
        final FeedLoadCallback feedCallback = new FeedLoadCallback(callback);
        backend.loadPublisherContent(publisher, tag, loadCount, timestamp, pageSize, feedCallback, locale);
    }

    @Override
    public final void setListener(PublisherCard.ChangeListener b1) {

    }

    /**
     * useTimestamp is derived from tag: any mode without a tag pages by timestamp, and any tagged
     * mode does not. TOP and RECENT also allow related publishers, and DEFAULT does not.
     */
    public static final class PublisherFeedMode {
        @NonNull public static final PublisherFeedMode DEFAULT = new PublisherFeedMode(null, false);
        @NonNull public static final PublisherFeedMode TOP = new PublisherFeedMode("top", true);
        @NonNull public static final PublisherFeedMode RECENT = new PublisherFeedMode("recent", true);

        @Nullable
        public final String tag;
        public final boolean showRelated;
        public final boolean useTimestamp;

        public PublisherFeedMode(@Nullable String tag, boolean showRelated) {
            this.tag = tag;
            this.showRelated = showRelated;
            this.useTimestamp = tag == null;
        }
    }

    public final class FeedLoadCallback extends Callback {
        public FeedLoadCallback(@Nullable Consumer2<RefreshResult> callback) {
            super(callback);
        }

        @Override
        public void onResult(@NonNull List<FeedEntry> items,
                             @Nullable LoadMoreInfo loadMoreInfo) {
            // The base result handling runs first, and only then is the header-only case checked.
            super.onResult(items, loadMoreInfo);
            // Nothing loaded and only the header is shown.
            if (items.isEmpty() && headerCard != null
                    && PublisherDetailFeed.this.items.indexOf(headerCard) == 0
                    && PublisherDetailFeed.this.items.size() == 1) {
                PublisherDetailFeed.this.setState(FeedSink.LoadState.BROKEN);
            }
        }
    }
}
