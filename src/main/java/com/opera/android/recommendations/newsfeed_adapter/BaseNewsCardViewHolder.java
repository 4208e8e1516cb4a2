package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

import unnamed.FeedItem2;
import unnamed.ImageLoader3;
import unnamed.MultiCallbackListener;
import unnamed.NewsFeedItem;
import unnamed.ViewIds;

/**
 * A news article card of the feed lists with a large main image (big cards, multi-image cards).
 * On top of the article card it sizes and loads the main image, drops it in compact form (images
 * off), and offers a negative-feedback button that reports the publisher and removes the card.
 */
public class BaseNewsCardViewHolder extends ArticleCardViewHolder {
    @Nullable
    public final AsyncImageView imageView;
    @Nullable
    public final View adView;
    @Nullable
    public final View negativeFeedbackView;
    /** Load priority shared by every image of this card. */
    @NonNull
    public final ImageLoader3.DynamicPriority dynamicPriority;
    public final boolean titleInsideImage;
    public final boolean showPublisher;
    public final boolean showFeedback;
    public final boolean hasLiveIcon;

    public BaseNewsCardViewHolder(@NonNull View itemView, @Nullable MultiCallbackListener listener,
            boolean titleInsideImage, boolean showPublisher, boolean showFeedback, boolean hasLiveIcon) {
        super(itemView, null, listener);
        this.titleInsideImage = titleInsideImage;
        this.showPublisher = showPublisher;
        this.showFeedback = showFeedback;
        this.hasLiveIcon = hasLiveIcon;
        imageView = itemView.findViewById(ViewIds.recommendation_image);
        adView = itemView.findViewById(ViewIds.ad_label);
        negativeFeedbackView = itemView.findViewById(ViewIds.neg_feedback);
        dynamicPriority = imagePriority != null ? imagePriority : new ImageLoader3.DynamicPriority(loadPriority);
        imagePriority = dynamicPriority;
        if (imageView != null) {
            imageView.setDynamicPriority(dynamicPriority);
        }
        if (negativeFeedbackView != null) {
            negativeFeedbackView.setOnClickListener(semiBlock(this));
        }
    }

    /** The text the title view shows; subclasses may add to the item's title. */
    @NonNull
    public String getTitleText() {
        NewsFeedItem item = cardItem;
        return item != null ? item.getTitle() : "";
    }

    /** True when the card shows without images, as when pictures are turned off. */
    public boolean isCompact() {
        return isMediaDisabled();
    }

    public boolean isImageHidden() {
        return isCompact() || imageView == null || imageView.getVisibility() != View.VISIBLE;
    }

    /** True for cards that load images next to the main one. */
    public boolean hasExtraImages() {
        return false;
    }

    /** True for cards that ask the reader whether the article was interesting. */
    public boolean hasFeedbackGuide() {
        return false;
    }

    /** What runs when the reader drops this card through the negative-feedback button. */
    @NonNull
    public Runnable createDismissCallback() {
        return () -> {
            NewsFeedItem item = cardItem;
            if (item != null) {
                item.remove();
            }
        };
    }

    @Override
    public int getImageMaxSize() {
        return hasExtraImages() ? 4608 : super.getImageMaxSize();
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // The article card has set the item's title (with its label); only a longer text replaces it.
        String text = getTitleText();
        if (titleView != null && cardItem != null && !text.equals(cardItem.getTitle())) {
            titleView.setText(text);
        }
        if (!showPublisher && publisherNameView != null) {
            publisherNameView.setVisibility(View.GONE);
        }
        if (negativeFeedbackView != null) {
            negativeFeedbackView.setVisibility(showFeedback ? View.VISIBLE : View.GONE);
        }
        if (imageView != null) {
            if (isCompact()) {
                hideThumbnail();
            } else {
                imageView.setVisibility(View.VISIBLE);
                updateImageSize(cardItem, imageWidth, imageHeight);
            }
        }
    }

    @Override
    public void onUnbound() {
        if (imageView != null) {
            imageView.cancelLoad();
        }
        super.onUnbound();
    }

    /** Sizes the main image for the item and loads it at that size. */
    public void updateImageSize(NewsFeedItem item, int imageWidth, int imageHeight) {
        if (item != null) {
            bindImages(item, imageWidth, imageHeight);
        }
    }

    public void bindImages(NewsFeedItem item, int width, int height) {
        if (imageView == null || isImageHidden()) {
            return;
        }
        String url = getImageUrl(item, width, height);
        if (url != null) {
            imageView.loadImage(url, width, height, getImageMaxSize(), null);
        }
    }

    public void hideThumbnail() {
        if (imageView != null) {
            imageView.cancelLoad();
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NewsFeedItem item = cardItem;
        if (item != null && view == negativeFeedbackView) {
            if (item.getPublisher() != null) {
                getNewsFeedBackend().reportDislike(item.getPublisher());
            }
            createDismissCallback().run();
            return;
        }
        super.onClick(view);
    }
}
