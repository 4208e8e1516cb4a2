package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

import unnamed.FeedItem2;
import unnamed.ViewIds;

/**
 * A related article under an article page: the article row with the article's picture beside it
 * (left or right, as the layout places it). The picture is left out when pictures are off.
 */
public final class RelatedArticleViewHolder extends ArticleItemViewHolder {
    @Nullable
    public final AsyncImageView imageView;

    public RelatedArticleViewHolder(@NonNull View itemView, @Nullable OnCardActionListener listener,
            boolean isLightVerticalLayout, boolean supportViewType) {
        super(itemView, listener, isLightVerticalLayout, supportViewType, false, false, false);
        imageView = itemView.findViewById(ViewIds.recommendation_image);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        if (imageView == null || cardItem == null) return;
        if (isMediaDisabled()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        int width = imageView.getLayoutParams() != null && imageView.getLayoutParams().width > 0 ? imageView.getLayoutParams().width : imageWidth;
        int height = imageView.getLayoutParams() != null && imageView.getLayoutParams().height > 0 ? imageView.getLayoutParams().height : imageHeight;
        imageView.load(getImageUrl(cardItem, width, height), width, height, getImageMaxSize(), null);
    }

    @Override
    public void onUnbound() {
        if (imageView != null) {
            imageView.clear();
        }
        super.onUnbound();
    }
}
