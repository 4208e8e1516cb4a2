/*
 * Adds a second and a third image view to the base news card and loads them from the bound
 * PublisherImageItem's article, after the base images are bound.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.views.SizeNotifyingImageView;

import unnamed.DeviceInfo;
import unnamed.DimenIds;
import unnamed.MultiCallbackListener;
import unnamed.NewsFeedItem;
import unnamed.ViewIds;

/**
 * Базовый класс для постов, где три фотки.
 */
public class ImageDoubleViewHolder extends BaseNewsCardViewHolder {

	public final SizeNotifyingImageView image2;

	public final SizeNotifyingImageView image3;

	/**
	 * Corner radius in pixels, read once at class load through getDimensionPixelSize.
	 */
	public static final int IMAGE_RADIUS = getDimensionPixelSize(DimenIds.news_feed_image_radius);

	public ImageDoubleViewHolder(@NonNull View view, @Nullable MultiCallbackListener multiCallbackListener,
								 boolean titleIsInsideImage, boolean hasLiveIcon) {
		super(view, multiCallbackListener, titleIsInsideImage, true, true, hasLiveIcon);

		image2 = view.findViewById(ViewIds.recommendation_image_2);
		image3 = view.findViewById(ViewIds.recommendation_image_3);
		// Both extra images use the holder's dynamicPriority.
		image2.setDynamicPriority(dynamicPriority);
		image3.setDynamicPriority(dynamicPriority);

		// Rounded corners are applied only when the sim flag is off; otherwise the images keep
		// their default drawable factory.
		if (!DeviceInfo.isSimFlagEnabled()) {
			image2.setDrawableFactoryForRoundCorner(IMAGE_RADIUS);
			image3.setDrawableFactoryForRoundCorner(IMAGE_RADIUS);
		}

	}

	@Override
	public final boolean hasExtraImages() {
		return true;
	}

	@Override
	public final void onUnbound() {
		// Pending loads of the extra images are cancelled before the base unbind, so they stop
		// before the holder is reused.
		image2.cancelLoad();
		image3.cancelLoad();
		super.onUnbound();
	}

	@Override
	public final void bindImages(NewsFeedItem item, int width, int height) {
		super.bindImages(item, width, height);
		// When the base class hides images, the extra images are not loaded at all.
		if (isImageHidden()) {
			return;
		}
		// The item must be a PublisherImageItem; any other NewsFeedItem fails this cast.
		PublisherImageItem newsItem = (PublisherImageItem) item;
		ArticleData articleData = newsItem.source;

		// Each URL asks for a square of the larger side: 320 by 180 requests 320 by 320, while the
		// view still loads at 320 by 180.
		int maxValue = Math.max(width, height);
		Uri imageUri = articleData.secondImageUri;
		NewsFeedBackend feedManager = newsItem.feedManager;
		String imageUrl = feedManager.imageUrlBuilder.build(imageUri, maxValue, maxValue);
		image2.loadImage(imageUrl, width, height, 4608, null);

		int maxValue1 = Math.max(width, height);
		Uri imageUri1 = articleData.thirdImageUri;
		String imageUrl1 = feedManager.imageUrlBuilder.build(imageUri1, maxValue1, maxValue1);
		image3.loadImage(imageUrl1, width, height, 4608, null);

	}

}
