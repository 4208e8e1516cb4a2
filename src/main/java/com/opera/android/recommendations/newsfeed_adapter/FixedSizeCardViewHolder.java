/*
 * Card holder whose width and thumbnail height are fixed at construction and then used for every
 * image load, whatever size the caller asks for. The constructor writes the width onto the item
 * view's layout params and the height onto the thumbnail's, so the item view must already carry
 * layout params. On bind, plain news cards that have no feedback origin get CAROUSEL_RELATED.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;

import unnamed.FeedItem2;
import unnamed.FeedItemMeta;
import unnamed.MultiCallbackListener;
import unnamed.NewsFeedItem;
import unnamed.SpecialFeedItem;
import unnamed.ViewUtils;

public class FixedSizeCardViewHolder extends NewsfeedCardViewHolder {

    public static final int TITLE_MARGIN = unnamed.AdSdkInitializer.itemWidth(1);
    public static final int SMALL_MARGIN = unnamed.AdSdkInitializer.itemHeight(1);
    /**
     * 4 dp converted to pixels, e.g. 12 px on a screen with density 3.0.
     */
    public static final int CORNER_RADIUS = (int) unnamed.DimenUtil.dpToPx(4.0F);
    public final int itemWidth;
    public final int itemHeight;

    public FixedSizeCardViewHolder(int width, int height, @Nullable MultiCallbackListener listener, @NonNull View itemView) {
        super(itemView, listener, false, false, true);

        itemWidth = width;
        itemHeight = height;

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = itemWidth;
        this.itemView.setLayoutParams(params);
        // Layouts without a thumbnail keep only the width override.
        if (this.thumbnailView != null) {
            ViewGroup.LayoutParams layoutParams = this.thumbnailView.getLayoutParams();
            layoutParams.height = itemHeight;
            this.thumbnailView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public final String getImageUrl(NewsFeedItem item, int width, int height) {
        return item.getImageUrl(width, height);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);

        // Special news cards and special feed items keep whatever origin they have; only ordinary
        // NewsCardItem instances get the fallback.
        if (!(item instanceof NewsCardItem) || item instanceof SpecialNewsCardItem || item instanceof SpecialFeedItem) {
            return;
        }

        NewsCardItem newsCardItem = (NewsCardItem) item;
        FeedItemMeta feedItemMeta = newsCardItem.article.meta;
        if (feedItemMeta.feedbackOrigin == null) {
            // use FeedbackOrigin.CAROUSEL_RELATED as the fallback feedback origin
            // if no original feedback origin is specified
            feedItemMeta.feedbackOrigin = FeedbackOrigin.CAROUSEL_RELATED;
        }
    }

    @Override
    public final void loadImage(NewsFeedItem item, int imageWidth, int imageHeight) {
        // The requested imageWidth and imageHeight are discarded in favour of the fixed size, so a
        // request for 600x400 on a 300x200 card loads 300x200.
        super.loadImage(item, itemWidth, itemHeight);
    }

    @Override
    public void applyMargins(int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewUtils.setMargins(itemView, topMargin, bottomMargin, leftMargin, rightMargin);
    }
}
