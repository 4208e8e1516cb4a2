/*
 * Item source for an all-reports article list. buildCards turns feed entries into article and clip
 * cards, which are displayed through RelatedViewHolderFactory. When an article card is bound, a
 * carousel of its related articles can be inserted right after it. Cards live in items, each
 * insertion is announced through the ItemChangeNotifier feed, and trackedItems records which cards
 * already got a carousel. Most FeedSink and lifecycle methods are empty or return fixed values.
 * reload and clear go to the CarouselHelper, which holds this adapter as its source.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.HostLifecycleObserver;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.StartPageItem;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.AllReportsFragment;
import unnamed.ArticleListSource;
import unnamed.CarouselFactory;
import unnamed.CarouselHelper;
import unnamed.CarouselItemsViewHolder;
import unnamed.ClipArticle;
import unnamed.ComposeStateController;
import unnamed.Consumer2;
import unnamed.DefaultLayoutProvider;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FeedLoader;
import unnamed.FeedSink;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.ListOptions;
import unnamed.PagedItemSource;
import unnamed.RefreshResult;
import unnamed.RelatedCarouselCard;
import unnamed.RelatedInfo;
import unnamed.SpanStyleStrings;
import unnamed.StartpageItemConfig;
import unnamed.StringIds;
import unnamed.ViewIds;

public final class RelatedArticlesAdapter2 implements FeedSink, HostLifecycleObserver, PagedItemSource<FeedItem2> {

    /**
     * Pixel size resolved from resources, so it already reflects screen density.
     */
    public static final int ARTICLE_TAG_MARGIN;

    static {
        // Read once when the class loads, so App.appContext must already be set before this class is
        // first touched.
        ARTICLE_TAG_MARGIN = App.appContext.getResources().getDimensionPixelSize(DimenIds.article_tag_list_item_margin);
    }

    /**
     * Carries insertion notices to the listeners registered through addListener.
     */
    @NonNull
    public final ItemChangeNotifier feed;
    @NonNull
    public final NewsFeedBackend feedModel;
    /**
     * Handed to every NewsCardItem built here, together with cardFactory.
     */
    @NonNull
    public final SpanStyleStrings feedbackOrigin;
    @NonNull
    public final FeedLoader cardFactory;
    /**
     * Makes the first entry large when it is an article, and is also passed to the view factory as
     * showSourceLogo.
     */
    public final boolean showFirstLarge;
    @NonNull
    public final CarouselHelper carouselHelper;
    @NonNull
    public final RelatedViewHolderFactory viewFactory;

    /**
     * The cards of this source, including the related carousels inserted after bound cards.
     */
    @NonNull
    public final ArrayList<FeedItem2> items;

    /**
     * Cards whose related carousel has already been inserted.
     */
    @NonNull
    public final ArrayList<NewsCardItem> trackedItems = new ArrayList<>();

    /**
     * Holders for the three card kinds built here. Any other view type returns null.
     */
    public static final class RelatedViewHolderFactory implements ItemViewFactory {

        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == NewsCardItem.CARD_TYPE_7) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.news_all_reports_big_card_item, parent, false);

                // Big cards use the large layout and get rounded image corners.
                return new ArticleCardViewHolder(v, true, carouselHelper);
            }

            if (viewType == NewsCardItem.CARD_TYPE_8) {
                // Normal cards choose the layout with or without a source logo.
                final View v = LayoutInflater.from(parent.getContext()).inflate(showSourceLogo ?
                        LayoutIds.news_all_reports_normal_item_with_source_logo :
                        LayoutIds.news_all_reports_normal_item, parent, false);
                return new ArticleCardViewHolder(v, false, carouselHelper);
            }

            if (viewType == RelatedCarouselCard.VIEW_TYPE) {
                final View v = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.news_feed_carousel_items_view, parent, false);

                return new CarouselItemsViewHolder(v, parent, true);
            }
            return null;
        }

        public final boolean showSourceLogo;

        @Nullable
        public final CarouselHelper carouselHelper;

        public RelatedViewHolderFactory(boolean showSourceLogo, @Nullable CarouselHelper carouselHelper) {
            this.showSourceLogo = showSourceLogo;
            this.carouselHelper = carouselHelper;
        }
    }

    public static final class ArticleCardViewHolder extends BaseCardViewHolder {
        /**
         * Converted from 2dp once, when the class loads.
         */
        public static final int CORNER_RADIUS = (int) DimenUtil.dpToPx(2.0F);

        public ArticleCardViewHolder(@NonNull View view, boolean bigCard, @Nullable CarouselHelper carouselHelper) {
            super(view, carouselHelper, false, false, false, false, false);
            if (bigCard) {
                AsyncImageView image = this.imageView;
                // The rounded corners apply only when the inflated layout has an image view.
                if (image != null) {
                    image.setCornerRadius(CORNER_RADIUS, false, false, false, false, null);
                }
            }
            // Negative feedback is not offered on these cards.
            View negFeedback = view.findViewById(ViewIds.neg_feedback);
            if (negFeedback != null) {
                negFeedback.setVisibility(View.GONE);
            }
        }
    }

    public RelatedArticlesAdapter2(@NonNull List<FeedEntry> initialItems, @NonNull NewsFeedBackend feedModel,
                                   @NonNull SpanStyleStrings feedbackOrigin,
                                   @NonNull FeedLoader cardFactory,
                                   boolean showFirstLarge, @NonNull AllReportsFragment fragment) {
        this.feed = new ItemChangeNotifier();
        this.items = new ArrayList<FeedItem2>();
        this.feedModel = feedModel;
        this.feedbackOrigin = feedbackOrigin;
        this.cardFactory = cardFactory;
        this.showFirstLarge = showFirstLarge;

        // The helper and view factory are set up before the initial cards are built.
        this.carouselHelper = new CarouselHelper();
        carouselHelper.source = this;
        carouselHelper.fragment = fragment;
        this.viewFactory = new RelatedViewHolderFactory(showFirstLarge, carouselHelper);
        final ArrayList initialCards = buildCards(initialItems, false);
        // An empty initial list sends no insertion notice.
        if (!initialCards.isEmpty()) {
            items.addAll(0, initialCards);
            feed.notifyInserted(0, initialCards);
        }
    }

    @NonNull
    public final ArrayList buildCards(@NonNull List<FeedEntry> input, boolean carousel) {
        ArrayList<StartPageItem> cards = new ArrayList<>();

        for (int i = 0; i < input.size(); i++) {
            StartPageItem card = null;
            FeedEntry entry = input.get(i);
            if (entry instanceof NewsArticle) {
                if (entry instanceof ClipArticle) {
                    card = new ClipPostCard(ClipPostCard.CardKind.NEWS_FEED_CLIP_POST_RELATED_CARD,
                            feedModel, (ClipArticle) entry, null);
                } else {
                    int viewType;
                    if (carousel) {
                        viewType = NewsCardItem.CARD_TYPE_1;
                    } else {
                        // i counts input positions, so only an article at index 0 can be large.
                        // For [clip, article, article] with showFirstLarge, the clip gets its own
                        // card and both articles get CARD_TYPE_8.
                        if (i == 0 && showFirstLarge) {
                            viewType = NewsCardItem.CARD_TYPE_7;
                        } else {
                            viewType = NewsCardItem.CARD_TYPE_8;
                        }
                    }
                    card = new NewsCardItem(viewType, feedModel, (NewsArticle) entry, feedbackOrigin, null, cardFactory);
                }
            }
            if (card != null) {
                cards.add(card);
            }
        }

        return cards;
    }

    @Nullable
    @Override
    public ArrayList getRelatedItems(@NonNull FeedItem2 item) {
        NewsCardItem card = ((NewsCardItem) item);
        List<FeedEntry> items = card.article.getRelatedEntries();
        if (items == null) {
            return null;
        }
        return buildCards(items, true);
    }

    @Override
    public boolean isTracked(@NonNull FeedItem2 item) {
        return this.trackedItems.contains(item);
    }

    @Override
    public void bindItem(@NonNull FeedItem2 itemObj, int position) {
        final NewsCardItem item = (NewsCardItem) itemObj;
        final int i = items.indexOf(item);
        if (i < 0) {
            // Not found
            return;
        }
        final int insertIndex = i + 1;

        // Read on each bind and used as the carousel section's margin.
        final int margin = App.appContext.getResources().getDimensionPixelSize(
                DimenIds.top_coverage_horizontal_margin);

        RelatedCarouselCard relatedCarouselCard = null;
        final List<FeedEntry> related = item.article.getRelatedEntries();
        // A carousel needs at least two related entries; one related article produces nothing.
        if (related != null && related.size() > 1) {
            ArrayList related_cards = buildCards(related, true);
            if (!related_cards.isEmpty()) {
                Context context = App.appContext;

                RelatedInfo relatedInfo = item.article.relatedInfo;
                String title = relatedInfo == null ? null :
                        relatedInfo.title;
                // A missing or empty related title falls back to the standard heading string.
                if (TextUtils.isEmpty(title)) {
                    title = context.getResources().getString(StringIds.news_feed_related_articles_heading);
                }

                // The carousel id is a hash of the related entry list.
                final int carouselId = CarouselFactory.computeListHash(related);
                final Set tags = relatedInfo != null && relatedInfo.tags != null ?
                        DesugarCollections.unmodifiableSet(relatedInfo.tags) : null;
                final RelatedTagCarousel tagsCountry;
                // The tag carousel and its adapter exist only when the related info has a
                // non-empty tag set.
                if (tags != null && !tags.isEmpty()) {
                    tagsCountry = new RelatedTagCarousel(feedModel, tags,
                            item.article.feedInfo.requestId);
                } else {
                    tagsCountry = null;
                }
                final StartPageBaseAdapter tagsCarousel =
                        tagsCountry != null ? new StartPageBaseAdapter(
                                tagsCountry, tagsCountry.itemFactory,
                                new BinderRegistry(new DefaultLayoutProvider(), new StartpageItemConfig(), null)
                        ) : null;
                ArticleListSource cardsSource = new ArticleListSource(related_cards, null, new ListOptions(
                        null,
                        null));
                final CarouselSection section = new CarouselSection(cardsSource,
                        null, new DefaultLayoutProvider(), false,
                        true, Integer.valueOf(margin),
                        null, 0, null);
                relatedCarouselCard = new RelatedCarouselCard(feedModel, title, section, tagsCountry, tagsCarousel,
                        carouselId, item.article.feedInfo.requestId);
            }
        }

        if (relatedCarouselCard != null) {
            final List<RelatedCarouselCard> newItems = Collections.<RelatedCarouselCard>singletonList(relatedCarouselCard);
            if (!newItems.isEmpty()) {
                items.addAll(insertIndex, newItems);
                // The list and the listeners are updated with the same index, so their positions
                // stay aligned.
                feed.notifyInserted(insertIndex, newItems);
            }
            // A card is recorded only when a carousel was actually inserted for it.
            this.trackedItems.add(item);
        }
    }

    @Override
    public void setVisible(boolean visible) {}

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        // This source provides holders only through getViewHolderFactory.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        feed.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        feed.removeListener(listener);
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        // Returns a copy, so changing the result does not change this adapter.
        return new ArrayList<>(items);
    }

    @Override
    public void refresh() {}

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {}

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @NonNull
    @Override
    public FeedSink.LoadState getCurrentState() {
        // Always reports LOADED; this source never loads or fails on its own.
        return FeedSink.LoadState.LOADED;
    }

    @Override
    public void reload() {
        carouselHelper.reload();
    }

    @Override
    public void setEnabled(boolean value) {
    }

    @Override
    public void addStateListener(@NonNull FeedSink.StateListener stateListener) {
    }

    @Override
    public void removeStateListener(@NonNull FeedSink.StateListener stateListener) {
    }

    @Override
    public boolean removeItems(@NonNull List<Object> itemsIn) {
        // Removal requests are refused and no items are reported as present.
        return false;
    }

    @Override
    public boolean hasItems(@NonNull List<Object> itemsIn) {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @NonNull
    @Override
    public ComposeStateController.ValidationResult validate(@NonNull List<Object> itemsIn) {
        return new ComposeStateController.ValidationResult(false, false);
    }

    @Override
    public void setRefreshCallback(@Nullable Consumer2<RefreshResult> refreshCallback) {
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        // The adapter serves as its own lifecycle observer.
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void clear() {
        // Clears the helper only; items and trackedItems keep their contents.
        carouselHelper.clear();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onDestroy() {
    }
}
