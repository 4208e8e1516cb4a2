/*
 * Big card holder that adds two square images, sized from the main image height and loaded from
 * the article's second and third image URIs. Compact mode hides their container and skips their
 * sizing and loading. Unbinding clears both images before the parent unbinds.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.views.SizeNotifyingImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.FeedItem2;
import unnamed.MultiCallbackListener;
import unnamed.NewsFeedItem;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Implementation of {@link BigCardViewHolder} that shows two extra square images.
 */
public final class MultiImageCardViewHolder extends BigCardViewHolder {

    public static final int bigCardImageMargin =
            ItemViewHolder.getDimensionPixelSize(DimenIds.big_card_image_margin);

    /**
     * Initialize the ViewHolder.
     *
     * @param itemView the item view.
     * @param listener Listener for item callback events.
     */
    public MultiImageCardViewHolder(@NonNull View itemView, @Nullable MultiCallbackListener listener) {
        super(itemView, listener);

        firstImage = itemView.findViewById(ViewIds.recommendation_image_2);
        secondImage = itemView.findViewById(ViewIds.recommendation_image_3);

        // Both extra images share the main image's dynamic priority.
        firstImage.setDynamicPriority(imagePriority);
        secondImage.setDynamicPriority(imagePriority);

        // we need imageContainer because we need to use Visibility.GONE on it
        imageContainer = itemView.findViewById(ViewIds.multi_image_container);

        int cornerRadius = ItemViewHolder.getDimensionPixelSize(DimenIds.x_dp6);
        firstImage.setDrawableFactoryForRoundCorner(cornerRadius);
        secondImage.setDrawableFactoryForRoundCorner(cornerRadius);
    }

    @NonNull
    public final SizeNotifyingImageView firstImage;

    @NonNull
    public final SizeNotifyingImageView secondImage;

    @NonNull
    public final View imageContainer;

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Reapplied on every bind because the holder can be reused for another item.
        imageContainer.setVisibility(isCompact() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onUnbound() {
        firstImage.clearImage();
        secondImage.clearImage();
        super.onUnbound();
    }

    @Override
    public final void updateImageSize(NewsFeedItem item, int imageWidth, int imageHeight) {
        super.updateImageSize(item, imageWidth, imageHeight);
        if (isCompact()) return;
        // Large screens use a 16:9 height derived from the screen width, e.g. 1000 px gives 562
        // after truncation; other screens use the fixed big card image height.
        final int maxElementHeight = DimenUtil.isLargeScreen()
                ? (int) (DimenUtil.getScreenWidth() * 0.5625f) : bigCardImageHeight;
        // Edges are sized so that two squares plus one margin add up to that height: (562 − 10) /
        // 2 = 276 with a 10 px margin.
        final int smallEdgeSize = (maxElementHeight - bigCardImageMargin) / 2;
        ViewUtils.setSize(firstImage, smallEdgeSize, smallEdgeSize);
        ViewUtils.setSize(secondImage, smallEdgeSize, smallEdgeSize);
        // The item must be a BigCardViewHolder2; any other NewsFeedItem fails this cast.
        BigCardViewHolder2 multiImageItem = (BigCardViewHolder2) item;
        // Both arguments are equal, so the server image is requested as a square of the edge size.
        int firstMaxSize = Math.max(smallEdgeSize, smallEdgeSize);
        ArticleData article = multiImageItem.source;
        Uri firstUri = article.secondImageUri;
        NewsFeedBackend backend = multiImageItem.feedManager;
        String firstUrl = backend.imageUrlBuilder.build(firstUri, firstMaxSize, firstMaxSize);
        // The URL asks for an edge-sized square, and the view loads it at that same size.
        firstImage.loadResizedImage(firstUrl, smallEdgeSize, smallEdgeSize, 4608, null);
        int secondMaxSize = Math.max(smallEdgeSize, smallEdgeSize);
        Uri secondUri = article.thirdImageUri;
        String secondUrl = backend.imageUrlBuilder.build(secondUri, secondMaxSize, secondMaxSize);
        secondImage.loadResizedImage(secondUrl, smallEdgeSize, smallEdgeSize, 4608, null);
    }
}
