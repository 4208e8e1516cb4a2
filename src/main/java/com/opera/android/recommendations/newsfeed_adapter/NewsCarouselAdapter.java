/*
 * Feeds a horizontal carousel of news cards for one group, which is described by a TopicTagItem.
 * On construction it either reuses the entries cached on that state or starts loadMore. loadMore
 * picks a backend request by view type: publisher content for tag types, a topic feed for
 * followed-tags and trending, and a category feed for hot and fresh categories; any other type is
 * marked BROKEN. Loaded entries come back through FeedModel.Callback into createItems, which keeps
 * only "normal" articles, appends a more button and may request publisher details. The nested
 * factory inflates article cards, the more button and slide-cluster cards.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSdkInitializer;
import unnamed.TopicTagItem;
import unnamed.DimenUtil;
import unnamed.DisplayUtils;
import unnamed.FeedEntry;
import unnamed.FeedModel;
import unnamed.ItemListSource;
import unnamed.LayoutIds;
import unnamed.NewsCardGroup;
import unnamed.FeedItem2;
import unnamed.NewsFeedRequester;
import unnamed.NewsItemListener;
import unnamed.FeedConfig2;
import unnamed.PageLifecycleHandler;
import unnamed.Availability;
import unnamed.PublisherDetailsCallback;
import unnamed.RefreshResult;
import unnamed.CarouselCardViewHolder;
import unnamed.Consumer2;
import unnamed.FeedLoader;
import unnamed.SaveClickAction;
import unnamed.StyleIds;
import unnamed.ArticleExtras;
import unnamed.ItemViewFactory;

public final class NewsCarouselAdapter extends FeedModel {
    @NonNull
    public final TopicTagItem feedState;
    /**
     * Handed to every NewsCardItem built in createItems.
     */
    @NonNull
    public final FeedLoader clickListener;
    @Nullable
    public NewsItemListener pendingRequest;

    public NewsCarouselAdapter(
            @NonNull NewsFeedBackend feed,
            @NonNull FeedLoader clickListener, @NonNull Availability pagesSource,
            @NonNull FeedbackOrigin feedbackOrigin,
            @NonNull TopicTagItem feedState) {
        super(new CarouselViewHolderFactory(), feed, pagesSource,
                feedbackOrigin);
        this.clickListener = clickListener;
        this.feedState = feedState;
        // A null cache means nothing has been loaded yet, so a network load starts. An empty but
        // non-null list is still passed to onItemsLoaded and triggers no request.
        ArrayList cachedEntries = this.feedState.cachedEntries;
        if (cachedEntries == null) {
            loadMore(null);
        } else {
            onItemsLoaded(cachedEntries);
        }
    }

    @Override
    public final void refresh(@Nullable Consumer2<RefreshResult> resultCallback) {
        // Items are cleared and the state is set to LOADING before the reload, so listeners see an
        // empty, loading list until the callback delivers new entries.
        clearItems();
        setState(ItemListSource.LoadState.LOADING);
        loadMore(resultCallback);
    }

    @Override
    @NonNull
    public final List<FeedItem2> createItems(@NonNull List<FeedEntry> entries) {
        ArrayList<FeedItem2> items = new ArrayList<>();
        for (FeedEntry entry : entries) {
            boolean isArticle = entry instanceof NewsArticle;
            // Every article gets this adapter's feedback origin, including articles the type
            // filter below drops.
            if (isArticle) {
                ((NewsArticle) entry).trackingInfo.feedbackOrigin = this.feedbackOrigin;
            }
            // Only articles typed "normal" become cards; other entry kinds and article types
            // produce nothing.
            if (isArticle && "normal".equals(entry.type)) {
                items.add(new NewsCardItem(this.feedState.viewType, this.backend,
                        (NewsArticle) entry, this.availability, null, this.clickListener));
            }
        }
        // When no card was kept, the returned list is empty: no more button is added and no
        // publisher request is made.
        if (!items.isEmpty()) {
            // Followed-tags news groups never get a trailing more button, while every other group
            // type does.
            if (NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_NEWS != this.feedState.viewType) {
                items.add(new MoreButtonItem(this.backend, this.feedState));
            }
            int viewType = this.feedState.viewType;
            if (NewsCardGroup.VIEW_TYPE_TOPIC_SUG == viewType
                    || NewsCardGroup.VIEW_TYPE_TOPIC_SUG_MEDIA == viewType) {
                PublisherInfo publisherInfo = this.feedState.publisherInfo;
                if (publisherInfo != null) {
                    // The request is made on each createItems call that keeps cards, so every
                    // successful load of a topic-suggestion group asks for the publisher details
                    // again.
                    PublisherDetailsCallback callback = new PublisherDetailsCallback(this, publisherInfo, viewType);
                    this.backend.getPublisherFeed(publisherInfo.type).requestPublisher(publisherInfo, callback);
                }
            }
        }
        return items;
    }

    @Override
    public final void loadMore(@Nullable Consumer2<RefreshResult> resultCallback) {
        int viewType = this.feedState.viewType;
        // Tag groups need a publisher. Without one, the list turns BROKEN and any callback
        // receives FAILURE.
        if (NewsCardGroup.isTagsViewType(viewType)) {
            PublisherInfo publisherInfo = this.feedState.publisherInfo;
            if (publisherInfo == null) {
                setState(ItemListSource.LoadState.BROKEN);
                if (resultCallback != null) {
                    resultCallback.onResult(RefreshResult.FAILURE);
                    return;
                }
                return;
            }
            // Media and we-media publishers load their RECENT feed and all others load TOP; the
            // mode's tag is passed as the feed tag.
            PublisherDetailFeed.PublisherFeedMode feedMode = publisherInfo.type.isMediaOrWeMedia()
                    ? PublisherDetailFeed.PublisherFeedMode.RECENT : PublisherDetailFeed.PublisherFeedMode.TOP;
            String feedTag = feedMode.tag;
            this.backend.loadPublisherContent(publisherInfo, feedTag, -1, 0L,
                    Integer.valueOf(7),
                    new FeedModel.Callback(resultCallback),
                    this.feedState.requestContext);
        } else if (NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_NEWS == viewType
                || NewsCardGroup.VIEW_TYPE_TRENDING == viewType) {
            ArticleExtras topicRef = this.feedState.topic;
            // Topic-based groups cannot load without a topic, so they fail the same way as a
            // missing publisher.
            if (topicRef == null) {
                setState(ItemListSource.LoadState.BROKEN);
                if (resultCallback != null) {
                    resultCallback.onResult(RefreshResult.FAILURE);
                    return;
                }
                return;
            }
            FeedModel.Callback callback = new FeedModel.Callback(resultCallback);
            ((NewsFeedRequester) this.backend.feedRequesterProvider.get()).requestTopicFeed(topicRef.id,
                    this.feedState.requestContext,
                    callback);
        } else if (NewsCardGroup.VIEW_TYPE_HOT_CATEGORY == viewType
                || NewsCardGroup.VIEW_TYPE_FRESH_CATEGORY == viewType) {
            FeedConfig2 category = this.feedState.category;
            // A missing category or an empty id fails. Because of this check, categoryId is
            // non-empty below.
            if (category == null || TextUtils.isEmpty(category.categoryId)) {
                setState(ItemListSource.LoadState.BROKEN);
                if (resultCallback != null) {
                    resultCallback.onResult(RefreshResult.FAILURE);
                    return;
                }
                return;
            }
            String categoryId = category.categoryId;
            String categoryFeedId;
            if (categoryId == null) {
                categoryFeedId = "top_news";
            } else {
                // The feed id joins the prefix and the category id, so "sports" becomes
                // "top_news_sports".
                categoryFeedId = "top_news_".concat(categoryId);
            }
            FeedModel.Callback callback = new FeedModel.Callback(resultCallback);
            ((NewsFeedRequester) this.backend.feedRequesterProvider.get()).requestCategoryFeed(categoryFeedId,
                    callback);
        } else {
            // Any view type not handled above can never load, and it fails right away.
            setState(ItemListSource.LoadState.BROKEN);
            if (resultCallback != null) {
                resultCallback.onResult(RefreshResult.FAILURE);
            }
        }
    }

    @Override
    @Nullable
    public final PageLifecycleHandler getPageLifecycle() {
        // The adapter serves as its own page-lifecycle handler.
        return this;
    }

    public static final class CarouselViewHolderFactory implements ItemViewFactory {
        /**
         * Computed once at class initialization from 112 dp.
         */
        public static final int CARD_WIDTH = (int) DimenUtil.dpToPx(112.0f);

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view;
            // All carousel article types share one themed layout. The holder receives the width
            // from itemWidth(2) along with CARD_WIDTH.
            if (NewsCardGroup.VIEW_TYPE_TAGS_NEWS_LIST == i
                    || NewsCardGroup.VIEW_TYPE_TOPIC_SUG == i
                    || NewsCardGroup.VIEW_TYPE_TOPIC_SUG_MEDIA == i
                    || NewsCardGroup.VIEW_TYPE_EDITOR_TOPIC == i
                    || NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_MEDIA == i
                    || NewsCardGroup.VIEW_TYPE_TRENDING == i
                    || NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_NEWS == i
                    || NewsCardGroup.VIEW_TYPE_HOT_CATEGORY == i
                    || NewsCardGroup.VIEW_TYPE_FRESH_CATEGORY == i) {
                View relatedView = DisplayUtils.inflateWithTheme(viewGroup, LayoutIds.opera_news_news_carousel_related_item, StyleIds.CarouselRelatedCard);
                return new CarouselCardViewHolder(
                        AdSdkInitializer.itemWidth(2), CARD_WIDTH, null,
                        relatedView);
            } else if (MoreButtonItem.MORE_BUTTON_TYPE == i) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(LayoutIds.publisher_carousel_more_button_item, viewGroup, false);
                ItemViewHolder moreHolder = new MoreButtonViewHolder(view);
                // Clicks go through the holder's semiBlock wrapper around a SaveClickAction for
                // this holder.
                view.setOnClickListener(moreHolder.semiBlock(new SaveClickAction(moreHolder, 5)));
                return moreHolder;
            } else if (PublisherCard.SLIDE_CLUSTER_TYPE == i || PublisherCard.SECONDARY_SLIDE_CLUSTER_TYPE == i) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(LayoutIds.publisher_carousel_item_slide_cluster_card, viewGroup, false);
                // Inflating with the parent and attachToRoot false gives the view layout params
                // generated by that parent, which are then overridden with this width.
                int cardWidth = AdSdkInitializer.itemWidth(2);
                PublisherCardViewHolder clusterHolder = new PublisherCardViewHolder(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = cardWidth;
                clusterHolder.itemView.setLayoutParams(layoutParams);
                return clusterHolder;
            } else {
                // Unknown view types get no holder.
                return null;
            }
        }
    }

    public static final class MoreButtonViewHolder extends ItemViewHolder {
        public MoreButtonViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Trailing carousel item that keeps the backend and the group state, so the more button can
     * act on the same group.
     */
    public static final class MoreButtonItem extends FeedItem2 {
        public static final int MORE_BUTTON_TYPE = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final NewsFeedBackend feed;
        @NonNull
        public final TopicTagItem feedState;

        public MoreButtonItem(@NonNull NewsFeedBackend feed, @NonNull TopicTagItem feedState) {
            this.feed = feed;
            this.feedState = feedState;
        }

        @Override
        public final int getViewType() {
            return MORE_BUTTON_TYPE;
        }
    }
}
