/*
 * Binds news article cards in the feed: on bind it fills the share count, like and comment counts,
 * the source or reason label, the publish time and the video duration, and hides the share, time
 * and duration views when they have nothing to show. The constructor finds the optional text views
 * by id and gathers them into a StatsHolder made by the overridable createStatsHolder. Carousel
 * cards with viewability tracking on put a tracker entry on the item when bound and remove it when
 * unbound, where any pending preload request recorded for the item is also cancelled. When the
 * holder has a comment count view, its StatsHolder is registered with the backend's social info on
 * bind, and unbind removes it.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.recommendations.views.ArticleCardViewHolder;
import com.opera.android.startpage.framework.ViewportTracker;

import java.util.WeakHashMap;

import unnamed.CarouselCardViewHolder;
import unnamed.FeedItem2;
import unnamed.MultiCallbackListener;
import unnamed.NewsFeedItem;
import unnamed.PageCacheManager;
import unnamed.ResourceIds;
import unnamed.SetFactory;
import unnamed.StatsHolder;
import unnamed.ThreadUtils;
import unnamed.ViewIds;

public abstract class NewsfeedCardViewHolder extends ArticleCardViewHolder {
    /**
     * Shared by every holder; maps a bound item to its pending preload request id. Keys are weak,
     * so an entry goes away once its item is no longer strongly reachable. Only removal happens in
     * this class, in onUnbound.
     */
    @NonNull
    public static final WeakHashMap<FeedItem2, String> pendingRequestIds = new WeakHashMap<>();
    @NonNull
    public static final String viewabilityTrackerKey = "viewability";
    /**
     * Non-null only for carousel cards with viewability tracking on; it is then the key of the
     * entry put into the bound item's tracker map and removed again in onUnbound.
     */
    @Nullable
    public final String trackerKey;
    /**
     * Each of these views is looked up by id once at construction and is null when the layout
     * lacks it, so every use checks for null.
     */
    @Nullable
    public final TextView sourceView = itemView.findViewById(ViewIds.source);
    @Nullable
    public final TextView timeView = itemView.findViewById(ViewIds.time);
    @Nullable
    public final TextView durationView = itemView.findViewById(ViewIds.duration);
    @Nullable
    public final TextView shareCountView = itemView.findViewById(ViewIds.share_count);
    /**
     * Holds the optional count and label views used during binding; nullable because
     * createStatsHolder may be overridden to return null.
     */
    @Nullable
    public final StatsHolder socialCounts;

    /**
     * Convenience form with likes, reason and comments all off; the listener is passed on as the
     * OnCardActionListener.
     */
    public NewsfeedCardViewHolder(@NonNull View view, @Nullable MultiCallbackListener multiCallbackListener) {
        this(view, multiCallbackListener, false, false, false);
    }

    public NewsfeedCardViewHolder(@NonNull View view,
                           @Nullable OnCardActionListener listener,
                           boolean showLikes,
                           boolean showReason,
                           boolean showComments) {
        super(view, null, listener);

        // isCarouselCard is an instanceof check, so it gives the right answer even while the
        // constructor chain is still running.
        trackerKey = FeedConfig.isViewabilityTrackingEnabled() && isCarouselCard() ? viewabilityTrackerKey : null;
        // The comment count view is looked up only when showComments is set; the other views are
        // looked up regardless and may be null.
        socialCounts = createStatsHolder(showReason, showComments, showLikes,
                (TextView) view.findViewById(ViewIds.like_count),
                showComments ? (TextView) view.findViewById(ViewIds.comment_count) : null,
                (TextView) view.findViewById(ViewIds.reason_or_source), sourceView, timeView, durationView);
    }

    /**
     * Hook called from the constructor, so an override runs before the subclass's own fields are
     * initialised. The default keeps only showLikes of the three flags, together with the views.
     */
    @Nullable
    public StatsHolder createStatsHolder(boolean showReason, boolean showComments, boolean showLikes,
                                    @Nullable TextView likeCountView, @Nullable TextView commentCountView,
                                  @Nullable TextView reasonView, @Nullable TextView sourceView,
                                    @Nullable TextView timeView, @Nullable TextView durationView) {
        return new StatsHolder(showLikes, likeCountView, commentCountView, reasonView,
                 sourceView, timeView, durationView);
    }

    public boolean isCarouselCard() {
        return (this instanceof CarouselCardViewHolder);
    }

    @Override
    public final int getImageMaxSize() {
        return 4608;
    }

    @Override
    public String getImageUrl(NewsFeedItem newsCard, int mainImageStyle, int width) {
        return newsCard.getImageUrl(mainImageStyle, width);
    }

    @NonNull
    @Override
    public String getSearchText() {
        // Uses the card item's category when it is non-empty, otherwise the superclass's search
        // text; onBound also shows this as the source label.
        String category = cardItem.getCategory();
        return !TextUtils.isEmpty(category) ? category
                : super.getSearchText();
    }

    @Override
    public void onBound(@NonNull FeedItem2 boundItem) {
        super.onBound(boundItem);

        // The cast assumes cardItem is a NewsCardItem or null; null hides the share count below.
        NewsCardItem item = (NewsCardItem) cardItem;

        TextView shareCountView = this.shareCountView;
        if (shareCountView != null) {
            // Only a positive count is shown: shareCount 3 becomes the plural string for quantity
            // 3 with 3 as its format argument, while zero or less hides the view.
            if (item != null && item.article.shareCount > 0) {
                Resources res = shareCountView.getContext().getResources();
                int tmp = item.article.shareCount;
                shareCountView.setText(res.getQuantityString(
                        ResourceIds.article_share_count, tmp, tmp));
                shareCountView.setVisibility(View.VISIBLE);
            } else {
                shareCountView.setVisibility(View.GONE);
            }
        }

        // Puts a fresh Entry under trackerKey, replacing any earlier entry for the same key;
        // onUnbound removes it.
        if (trackerKey != null && boundItem instanceof NewsCardItem) {
            ViewportTracker kind = boundItem.kind;
            kind.entries.put(trackerKey, kind.new Entry(trackerKey));
        }
        if (socialCounts != null) {
            String sourceText = getSearchText();

            if (boundItem instanceof NewsCardItem) {
                socialCounts.boundItem = (NewsCardItem) boundItem;
                if(socialCounts.likeCountView != null) {
                    socialCounts.likeCountView.setText(StatsHolder.formatCount(socialCounts.boundItem.article.likeCount));
                    }
                // Counts are filled in before the holder registers as an observer; onUnbound
                // undoes the registration when the card is recycled.
                if (socialCounts.commentCountView != null) {
                    socialCounts.updateCounts();
                    App.appState().getNewsFeedBackend().socialInfo.observers.add(socialCounts);
                }
                int card_type = socialCounts.boundItem.getViewType();

                // For the plain news and publisher image view types the reason is the source text;
                // other types use the article's reasonLabel.
                String reason = (card_type == NewsCardItem.VIEW_TYPE
                        || card_type == PublisherImageItem.VIEW_TYPE) ?
                        sourceText : socialCounts.boundItem.article.reasonLabel;

                // The reason is used only with showLikes set, a reason view present and a
                // non-empty reason; otherwise the reason view falls back to the source text.
                boolean showReason = socialCounts.showLikes
                        && socialCounts.reasonView != null && !TextUtils.isEmpty(reason);

                // A dedicated source view takes the source text and the reason view is hidden;
                // without one, the reason view shows either the reason or the source text.
                if (socialCounts.sourceView != null) {
                    socialCounts.sourceView.setText(sourceText);
                    if (socialCounts.reasonView != null) {
                        socialCounts.reasonView.setVisibility(View.GONE);
                    }
                } else if (socialCounts.reasonView != null) {
                    socialCounts.reasonView.setText(showReason ? reason : sourceText);
                    socialCounts.reasonView.setVisibility(View.VISIBLE);
                }

                if (socialCounts.timeView != null) {
                    // publishTime is multiplied by 1000L to get milliseconds, and the L makes the
                    // product a long, so 3,000,000 seconds becomes 3,000,000,000 ms instead of
                    // overflowing int.
                    String durText = socialCounts.timeFormatter.format(
                            socialCounts.timeView.getResources(), socialCounts.boundItem.article.publishTime * 1000L);
                    // A null result from the formatter hides the time view.
                    if (durText != null) {
                        socialCounts.timeView.setVisibility(View.VISIBLE);
                        socialCounts.timeView.setText(durText);
                    } else
                        socialCounts.timeView.setVisibility(View.GONE);
                }

                if (socialCounts.durationView != null) {
                    // The duration view shows the article's vLabel and is hidden when that is null
                    // or empty.
                    if (!TextUtils.isEmpty(socialCounts.boundItem.article.vLabel)) {
                        socialCounts.durationView.setVisibility(View.VISIBLE);
                        socialCounts.durationView.setText(socialCounts.boundItem.article.vLabel);
                    } else
                        socialCounts.durationView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onUnbound() {
        // Cleanup applies only to tracked carousel cards; the pending request id is removed from
        // the shared map whether or not it is then cancelled.
        if (trackerKey != null) {
            FeedItem2 boundItem = getItem();
            if (boundItem instanceof NewsCardItem) {
                String oldRequestId = pendingRequestIds.remove(boundItem);
                // An empty or missing id means no preload is pending, so nothing is cancelled.
                if (!TextUtils.isEmpty(oldRequestId)) {
                    // drop the pending request of the recycled card
                    PageCacheManager pageCacheManager = PageCacheManager.getInstance();
                    Handler mainHandler = ThreadUtils.mainHandler;
                    pageCacheManager.cancelPreload(oldRequestId);
                }

                // Removes the entry put in onBound, so the item's tracker map does not keep this
                // key after the card is recycled.
                boundItem.kind.entries.remove(trackerKey);
            }
        }
        if (socialCounts != null) {
            // Unregisters the StatsHolder from social info updates and clears its item, undoing
            // onBound.
            App.appState().getNewsFeedBackend().socialInfo.observers.remove(socialCounts);
            socialCounts.boundItem = null;
        }
        // The superclass unbind runs last, after the cleanup above has read the item through
        // getItem().
        super.onUnbound();
    }
}
