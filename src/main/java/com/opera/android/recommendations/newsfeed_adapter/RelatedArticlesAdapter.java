/*
 * Supplies the rows shown under an article page: a header followed by related article, clip and
 * short-video items, together with the view holders and the divider decoration that draw them. A
 * PlaybackProgressListener on the event bus waits for a progress event from a tab whose article
 * data matches the current article. It then unregisters itself and asks the news backend once for
 * related articles, passing a RelatedArticlesCallback for this adapter. updateItems copies
 * pendingItems into the shown list only while the adapter is visible and empty, and clears the
 * shown list when it is hidden, keeping the pending copy. onDestroy unregisters both bus listeners
 * and empties every list.
 */
package com.opera.android.recommendations.newsfeed_adapter;


import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.ArticlePageResolver;
import com.opera.android.ads.Skippable;
import com.opera.android.browser.ArticleData;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.views.SizeNotifyingImageView;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdFrequencyCap;
import unnamed.AdPlacementType;
import unnamed.AppSettings;
import unnamed.ArticlePageProgressEvent;
import unnamed.ArticleUpdatedEvent;
import unnamed.AuthorInfo;
import unnamed.ClipClickListener;
import unnamed.ClipPost;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.FeedItem2;
import unnamed.FeedLoader;
import unnamed.FeedSink;
import unnamed.FootballNavigationHelper;
import unnamed.HostLifecycleObserver;
import unnamed.InstaClipArticle;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.ObservableItemList2;
import unnamed.RegionUtils;
import unnamed.RelatedArticlesCallback;
import unnamed.RequestCodes2;
import unnamed.ShortVideoSlideCard;
import unnamed.ShortVideoCarouselViewHolder;
import unnamed.Subscribe;
import unnamed.TimeFormatter;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public final class RelatedArticlesAdapter extends ObservableItemList2 implements HostLifecycleObserver {
    /**
     * Sizes for the compact item mode, read from resources once when the class loads; the factory
     * applies them only when the small-item flag is on.
     */
    public static final int imageWidth =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp106);
    public static final int imageHeight =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp80);
    public static final int padding =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp10);

    /**
     * setBusRegistered treats null here as not registered, so repeated calls with the same
     * argument do nothing.
     */
    @Nullable
    public PlaybackProgressListener playbackListener;
    @Nullable
    public ArticleUpdateListener articleUpdateListener;
    /**
     * Set when a related-articles request starts; while it is true the progress listener starts no
     * further request.
     */
    public boolean loading;
    /**
     * Gates both updateItems and the progress listener; while it is false, progress events are
     * ignored and the shown rows are cleared on update.
     */
    public boolean visible;
    /**
     * The article whose page is shown: progress events are matched against it, and it is the
     * article the backend request is made for.
     */
    @Nullable
    public NewsArticle article;
    @NonNull
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
    /**
     * Rows waiting to be shown. They stay here after being copied into items, so hiding and
     * showing again can rebuild the list, and the update listener scans this list.
     */
    @NonNull
    public final ArrayList pendingItems = new ArrayList<>();
    @NonNull
    public final ArrayList loadedItems = new ArrayList<>();
    /**
     * Read once in the constructor; when set and the tab is on an article, a progress of 0 is
     * enough to start loading.
     */
    public final boolean fitRealWebHeight;

    public RelatedArticlesAdapter() {
        // Starts with no rows; rows appear only through updateItems.
        super(Collections.emptyList(), null, null);
        fitRealWebHeight = FeedConfig.FeedConfigFlag.ENABLE_ARTICLE_PAGE_FIT_REAL_WEB_HEIGHT_IN_TRANSCODED_MODE
                .isEnabled(FeedConfig.PREFS);
    }

    public static boolean isRegionEnabled() {
        // True only when RegionUtils reports the backend's country code as both supported and
        // enabled.
        return RegionUtils.isSupported(getNewsfeedManager().getCountryCode())
                && RegionUtils.isEnabled(getNewsfeedManager().getCountryCode());
    }

    @NonNull
    public static NewsFeedBackend getNewsfeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    /**
     * Records an opt-out on the explored placement's frequency cap and reports the placement as
     * triggered even when no activity is found. An ad is then requested only when the view belongs
     * to an activity. The page pairs the article id with its news item URL, or is null when no
     * article is given.
     */
    public static void onArticlePageExplored(@NonNull View view, @Nullable NewsArticle article) {
        final Activity activity = ViewUtils.getActivity(view);
        final ArticlePageResolver.ArticlePage page;
        if (article != null) {
            page = new ArticlePageResolver.ArticlePage(article.info.id, ArticlePageResolver.ArticleUrls.getNewsItemUrl(article));
        } else {
            page = null;
        }
        final AdsFacade facade = App.adsFacade();
        final AdPlacementType placement = AdPlacementType.ARTICLE_PAGE_EXPLORED_NEW;
        AdFrequencyCap.forType(placement).recordOptOut();
        facade.onPlacementTriggered(activity, placement, page);
        if (activity != null) {
            App.adsFacade().requestAd(activity, placement, page);
        }
    }

    /**
     * Registering when already registered, or unregistering when not, does nothing; each new
     * registration creates a fresh listener.
     */
    public final void setBusRegistered(boolean register) {
        if (register) {
            if (playbackListener == null) {
                EventDispatcher2.register(playbackListener = new PlaybackProgressListener());
            }
        } else {
            final PlaybackProgressListener listener = playbackListener;
            if (listener != null) {
                EventDispatcher2.unregister(listener);
                playbackListener = null;
            }
        }
    }

    // Shows the pending items under a header while visible, otherwise clears the shown items.
    public final void updateItems() {
        if (visible) {
            final ArrayList items = this.items;
            // The header and pending rows are added only when nothing is shown yet, so a second
            // call while visible does not duplicate them. Example: three pending rows become four
            // shown rows, header first, in one insert from position 0.
            if (items.isEmpty()) {
                final ArrayList pendingItems = this.pendingItems;
                if (!pendingItems.isEmpty()) {
                    items.add(new HeaderItem());
                    items.addAll(pendingItems);
                    diffDispatcher.notifyInserted(0, items);
                    return;
                }
            }
            return;
        }
        // Hidden: shown rows are removed, but pending and loaded rows are kept for the next time
        // the adapter becomes visible.
        clearItems(false);
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        // Views come from viewHolderFactory; getItemViewFactory below throws instead of returning
        // a factory.
        return viewHolderFactory;
    }

    @Override
    public final HostLifecycleObserver getLifecycleOwner() {
        return this;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // Not supported on this list: every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDestroy() {
        // Unregisters both bus listeners first, then clears the shown, pending and loaded rows.
        setBusRegistered(false);
        final ArticleUpdateListener listener = this.articleUpdateListener;
        if (listener != null) {
            EventDispatcher2.unregister(listener);
            this.articleUpdateListener = null;
        }
        clearItems(true);
    }

    public final void clearItems(boolean clearPending) {
        final ArrayList items = this.items;
        final int size = items.size();
        // All shown rows are removed with one removal notice covering the old size; for example, a
        // header plus four rows gives notifyRemoved(0, 5). Nothing is notified when the list is
        // already empty.
        if (size > 0) {
            items.clear();
            diffDispatcher.notifyRemoved(0, size);
        }
        // The pending and loaded lists are emptied only when clearPending is true; hiding passes
        // false and destruction passes true.
        if (clearPending) {
            pendingItems.clear();
            loadedItems.clear();
        }
    }

    /**
     * Refreshes the shown row of an updated article when that row is also pending.
     */
    public final class ArticleUpdateListener {
        public ArticleUpdateListener() {
        }

        @Subscribe
        public void onArticleUpdated(@NonNull ArticleUpdatedEvent articleUpdated) {
            final RelatedArticlesAdapter adapter = RelatedArticlesAdapter.this;

            for (final FeedItem2 feedItem : (ArrayList<FeedItem2>) adapter.pendingItems) {
                if (feedItem instanceof RelatedArticlesAdapter.RelatedArticleItem) {
                    final RelatedArticlesAdapter.RelatedArticleItem relatedArticleItem = (RelatedArticlesAdapter.RelatedArticleItem) feedItem;
                    // The event article's equals is checked against each pending item's article2,
                    // and every matching item is handled, not just the first.
                    if (articleUpdated.article.equals(relatedArticleItem.article2)) {
                        // indexOf relies on RelatedArticleItem.equals, which compares articles by
                        // reference. An item that is not shown, for example while the adapter is
                        // hidden, gives -1 and is skipped.
                        final int index = adapter.items.indexOf(relatedArticleItem);
                        if (index >= 0) {
                            adapter.diffDispatcher.notifyChanged(index, Collections.singletonList(relatedArticleItem), null);
                        }
                    }
                }
            }
        }
    }

    public final class PlaybackProgressListener {
        public PlaybackProgressListener() {
        }

        @Subscribe
        public void onPlayerPositionChanged(@NonNull ArticlePageProgressEvent videoPlayerUpdateEvent) {
            final RelatedArticlesAdapter adapter = RelatedArticlesAdapter.this;
            if (!adapter.visible) {
                return;
            }
            // Example: with fitRealWebHeight set and the tab on an article, progress 0 is enough;
            // otherwise progress must be at least 1.
            final boolean transcoded = adapter.fitRealWebHeight && videoPlayerUpdateEvent.tab.isOnArticle();
            int minProgress = 1;
            if (transcoded) {
                minProgress = 0;
            }
            if (videoPlayerUpdateEvent.progress >= minProgress && !adapter.loading) {
                final ArticleData articleData = videoPlayerUpdateEvent.tab.getArticleData();
                final NewsArticle article = adapter.article;
                // Only progress from a tab whose article data matches this adapter's article
                // counts; events from other tabs are ignored.
                if (article != null && articleData != null && articleData.matches(article)) {
                    adapter.loading = true;
                    // Setting loading and unregistering together mean that one registration leads
                    // to at most one request.
                    adapter.setBusRegistered(false);
                    final NewsArticle requestedArticle = adapter.article;
                    adapter.setState(FeedSink.LoadState.LOADING);
                    final NewsFeedBackend backend = getNewsfeedManager();
                    final RelatedArticlesCallback callback = new RelatedArticlesCallback(adapter, requestedArticle);
                    final NewsFeedBackend.ArticleResultForwarder forwarder = backend.new ArticleResultForwarder(callback);
                    // The backend request goes through a forwarder that hands its result to a
                    // RelatedArticlesCallback built for this adapter and the requested article.
                    backend.weatherRequester.request(requestedArticle, forwarder);
                }
            }
        }
    }

    /**
     * The title row placed above the pending rows; it reports itself as skippable.
     */
    public static final class HeaderItem extends FeedItem2 implements Skippable {
        /**
         * View type taken from RequestCodes2 when the class loads; the factory and the divider
         * compare against it.
         */
        public static final int TYPE_HEADER = RequestCodes2.nextRequestCode(null);

        public HeaderItem() {
            super();
        }

        @Override
        public final int getViewType() {
            return TYPE_HEADER;
        }

        @Override
        public final boolean isSkippable() {
            return true;
        }
    }

    public static final class RelatedArticleItem extends NewsCardItem {
        public static final int TYPE_ARTICLE;
        @NonNull
        public final NewsArticle article2;
        /**
         * Each item carries the view type it was built with, and getViewType returns it;
         * ViewHolderFactory gives an article holder only for TYPE_ARTICLE.
         */
        public final int viewType;

        public RelatedArticleItem(final int viewType,
                @NonNull final NewsArticle article2) {
            super(FeedItem2.getNewsFeedBackend(), article2, new FeedLoader());
            this.article2 = article2;
            this.viewType = viewType;
        }

        @Override
        public final boolean equals(final Object o) {
            // Equal when o is the same object, or when o is exactly this class and its inherited
            // article field is the same reference as this item's article2.
            if (this != o) {
                if (o != null && o.getClass() == RelatedArticleItem.class) {
                    if (((NewsCardItem) o).article != this.article2) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is the article's own hash.
            return this.article2.hashCode();
        }

        @Override
        public final int getViewType() {
            return this.viewType;
        }

        static {
            TYPE_ARTICLE = RequestCodes2.nextRequestCode(null);
        }
    }

    public static final class ViewHolderFactory implements ItemViewFactory {
        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both flags are read on every call, so a change applies to views created after it.
            final boolean imageLeft = FeedConfig.FeedConfigFlag.ENABLE_ARTICLE_DETAIL_YOU_MAY_LIKE_IMAGE_LEFT.isEnabled(FeedConfig.PREFS);
            final boolean smallItem = FeedConfig.FeedConfigFlag.ENABLE_ARTICLE_DETAIL_YOU_MAY_LIKE_SMALL_ITEM.isEnabled(FeedConfig.PREFS);
            if (viewType == HeaderItem.TYPE_HEADER) {
                // The header uses a plain holder over the related-articles title layout, with no
                // binding of its own.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.article_detail_related_title, parent, false));
            }
            if (viewType == RelatedArticleItem.TYPE_ARTICLE) {
                // The image-left flag picks the mirrored layout variant.
                final View articleView = LayoutInflater.from(parent.getContext()).inflate(imageLeft ? LayoutIds.article_detail_related_article_mixed_image_left : LayoutIds.article_detail_related_article_mixed, parent, false);
                final SizeNotifyingImageView sizeNotifyingImageView = articleView.findViewById(ViewIds.recommendation_image);
                // Compact mode shrinks the image to imageWidth by imageHeight and gives the info
                // layout the same height. It also sets the top and bottom padding to padding while
                // keeping the start and end padding, and only rewrites the padding when it
                // differs.
                if (smallItem) {
                    ViewUtils.setSize(sizeNotifyingImageView, imageWidth, imageHeight);
                    ViewUtils.setHeight(imageHeight, articleView.findViewById(ViewIds.related_info_layout));
                    if (articleView.getPaddingTop() != padding || articleView.getPaddingBottom() != padding) {
                        articleView.setPaddingRelative(articleView.getPaddingStart(), padding, articleView.getPaddingEnd(), padding);
                    }
                }
                // Image corners are rounded with a radius of 4 dp converted to pixels.
                sizeNotifyingImageView.setDrawableFactoryForRoundCorner((int) DimenUtil.dpToPx(4.0f));
                return new RelatedArticleViewHolder(articleView, new FootballNavigationHelper(), true, true);
            }
            if (viewType == ClipItem.VIEW_TYPE) {
                // Clips follow the same layout choice and compact sizing rules as articles, but
                // bind through VideoViewHolder.
                final View clipView = LayoutInflater.from(parent.getContext()).inflate(imageLeft ? LayoutIds.article_detail_related_clip_mixed_image_left : LayoutIds.article_detail_related_clip_mixed, parent, false);
                if (smallItem) {
                    ViewUtils.setSize(clipView.findViewById(ViewIds.recommendation_image), imageWidth, imageHeight);
                    ViewUtils.setHeight(imageHeight, clipView.findViewById(ViewIds.related_info_layout));
                    if (clipView.getPaddingTop() != padding || clipView.getPaddingBottom() != padding) {
                        clipView.setPaddingRelative(clipView.getPaddingStart(), padding, clipView.getPaddingEnd(), padding);
                    }
                }
                return new VideoViewHolder(clipView);
            }
            // The short-video type gets a carousel holder; any type not handled above yields null.
            if (viewType != ShortVideoSlideCard.SHORT_VIDEO_VIEW_TYPE) {
                return null;
            }
            return new ShortVideoCarouselViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.article_detail_short_slide_layout, parent, false), parent);
        }
    }

    /**
     * Binds one clip row: title, author, view count, thumbnail, and either the duration or a live
     * badge.
     */
    public static final class VideoViewHolder extends ItemViewHolder {
        public final StylingTextView titleView;
        public final StylingTextView userNameView;
        public final StylingTextView viewCountView;
        public final AsyncImageView imageView;
        public final View thumbnailLayout;
        public final TextView durationView;
        public final ImageView liveBadge;

        public VideoViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ViewIds.title);
            this.userNameView = itemView.findViewById(ViewIds.user_name);
            this.viewCountView = itemView.findViewById(ViewIds.view_count);
            this.imageView = itemView.findViewById(ViewIds.recommendation_image);
            this.thumbnailLayout = itemView.findViewById(ViewIds.thumbnail_layout);
            this.durationView = itemView.findViewById(ViewIds.duration);
            this.liveBadge = itemView.findViewById(ViewIds.video_live);
            this.imageView.setDrawableFactoryForRoundCorner((int) DimenUtil.dpToPx(4.0f));
            // The click listener is attached once per view, not on each bind.
            itemView.setOnClickListener(new ClipClickListener(this, 0));
        }

        @Override
        public final void onBound(@NonNull final FeedItem2 feedItem2) {
            super.onBound(feedItem2);
            final InstaClipArticle clip = ((ClipItem) feedItem2).clip;
            // onBound expects a ClipItem; the instanceof check also skips all binding when the
            // clip is null.
            if (clip instanceof InstaClipArticle) {
                final ClipPost post = clip.clip;
                final StylingTextView viewCountView = this.viewCountView;
                final String viewCount = StringUtils.formatCount(post.viewCount);
                viewCountView.setText(viewCount);
                final StylingTextView viewCountView2 = this.viewCountView;
                // The count is hidden when viewCount is
                // zero or less, even though its text is set.
                int visibility = View.VISIBLE;
                if (post.viewCount <= 0) {
                    visibility = View.GONE;
                }
                viewCountView2.setVisibility(visibility);
                this.userNameView.setText(post.author.name);
                this.titleView.setText(post.title);
                final AuthorInfo thumbnail = post.thumbnail;
                String imageUrl;
                // A missing thumbnail or an empty URL leaves the image view untouched; onUnbound
                // clears it when the row is released.
                if (thumbnail == null) {
                    imageUrl = null;
                } else {
                    imageUrl = thumbnail.url;
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    this.imageView.load(imageUrl, 4096, null);
                }
                // Live clips hide the duration and show the live badge; other clips show the
                // formatted duration and hide the badge. The badge view may be absent from the
                // layout, hence the null checks.
                if (post.video.isLive()) {
                    this.durationView.setVisibility(View.GONE);
                    final ImageView liveBadge = this.liveBadge;
                    if (liveBadge != null) {
                        liveBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.durationView.setVisibility(View.VISIBLE);
                    this.durationView.setText(TimeFormatter.formatDuration(post.video.duration));
                    final ImageView liveBadge = this.liveBadge;
                    if (liveBadge != null) {
                        liveBadge.setVisibility(View.GONE);
                    }
                }
                // The whole thumbnail area is hidden in picture-less mode, and the setting is
                // checked again on each bind.
                this.thumbnailLayout.setVisibility(AppSettings.getInstance().isPictureLessMode() ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public final void onUnbound() {
            // The image is cleared before the base class unbinds.
            this.imageView.clear();
            super.onUnbound();
        }
    }

    /**
     * Draws a thin filled bar under each article, clip and short-video row, but not under the last
     * row.
     */
    public static final class DividerDecoration extends RecyclerView.ItemDecoration {
        @NonNull
        public final Paint paint;
        public final int dividerHeight;

        public DividerDecoration(@NonNull final Context context) {
            (this.paint = new Paint()).setStyle(Paint.Style.FILL);
            this.paint.setColor(ContextColors.getColor(context, ColorResources2.light_neutral_surface_bg3));
            this.dividerHeight = context.getResources().getDimensionPixelSize(DimenIds.thin_divider_height_1dp);
        }

        @Override
        public final void onDraw(@NonNull final Canvas c, @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state) {
            if (recyclerView.getAdapter() == null) {
                return;
            }
            for (int childCount = recyclerView.getChildCount(), i = 0; i < childCount; ++i) {
                final View child = recyclerView.getChildAt(i);
                final int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
                // The loop stops at the first child that is at the last adapter position or has no
                // position (-1), so children after it get no divider either. Example: with six
                // items, the child at position 5 ends the loop.
                if (childAdapterPosition == recyclerView.getAdapter().getItemCount() - 1 || childAdapterPosition == -1 || recyclerView.getAdapter() == null) {
                    break;
                }
                if (childAdapterPosition >= recyclerView.getAdapter().getItemCount()) {
                    break;
                }
                final int itemViewType = recyclerView.getAdapter().getItemViewType(childAdapterPosition);
                // Header rows and any other view types are skipped without ending the loop.
                if (itemViewType != RelatedArticleItem.TYPE_ARTICLE && itemViewType != ClipItem.VIEW_TYPE && itemViewType != ShortVideoSlideCard.SHORT_VIDEO_VIEW_TYPE) {
                    continue;
                }
                // The bar spans the list from its left edge to its right edge and starts at the
                // child's bottom, dividerHeight pixels tall.
                c.drawRect(recyclerView.getLeft(), (float) child.getBottom(), recyclerView.getRight(), (float) (child.getBottom() + this.dividerHeight), this.paint);
            }
        }
    }
}
