/*
 * Binds an ad to the views of one card and controls how its cover is revealed. The constructor
 * inflates the content and image stubs and then looks up each view once, storing it in a final
 * field. Optional views stay null when the layout lacks them or when the placement is
 * CAROUSEL_RELATED. bindAd styles the call-to-action button and the media spacers for the ad's
 * placement. onVisibilityChanged fades the cover out once the card is mostly on screen. The ad's
 * coverRevealed flag links the two: the first fade sets it, and later binds then hide the cover at
 * once.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.CornerTreatment;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.opera.android.App;
import com.opera.android.ThemeColors;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickCardView;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.opera.android.startpage.common.TopNewsCarouselCard;
import com.opera.android.startpage.framework.ViewportTracker;

public abstract class AdCardHolder implements ViewportTracker.VisibilityListener
{
	@NonNull
	public final ExtraClickCardView cardView;
	@NonNull
	public final AdPlacement cardStyle;

	@NonNull
	public final View imageView;

	@Nullable
	public final ExtraClickTextView headlineView;
	@Nullable
	public final ExtraClickTextView bodyView;
	@Nullable
	public final ExtraClickTextView sourceView;

	@NonNull
	public final ExtraClickButton callToActionButton;
	@Nullable
	public final LinearLayout adChoicesContainer;
	@Nullable
	public final AdStarRatingView starRatingView;
	public final int sourceIconSize;
	@Nullable
	public final View coverView;
	/**
	 * Null for CAROUSEL_RELATED cards, and whenever the ad_source_icon view is absent or is not an
	 * ExtraClickImageView; otherwise the bitmaps loaded into it are shown with rounded corners.
	 */
	@Nullable
	public final ExtraClickImageView sourceIconView;
	/**
	 * Holds the most recent cover fade so that it can be ended when the card leaves the viewport;
	 * it stays null until a fade starts.
	 */
	@Nullable
	public ObjectAnimator fadeAnimator;

	public abstract void bindContent(@NonNull AdInstance2 content);

	public abstract int getContentLayout();

	public abstract void bindDetails(@NonNull AdInstance2 content);

	public void bindAd(
		@NonNull AdInstance ad,
		@NonNull AdInstance2 content,
		@NonNull TextSize textSize,
		@NonNull View.OnClickListener adViewOnClickListener)
	{
		// The cover is set from the ad's own state on every bind, so a holder that is bound again
		// shows or hides the cover for this ad, not for the ad bound before.
		boolean isRendered = ad.coverRevealed;
		if (coverView != null)
		{
			coverView.setVisibility(isRendered ? View.GONE : View.VISIBLE);
		}
		AdPlacementType placementType = ad.placement.placement;
		if (placementType == AdPlacementType.TOP_NEWS_CAROUSEL)
		{
			// Carousel buttons get a new rounded shape drawable in place of their background,
			// filled with the accent color at alpha 192 of 255, about 75% opaque. Other placements
			// keep their background and only tint it.
			ShapeAppearanceModel.Builder shape = new ShapeAppearanceModel().toBuilder();
			Resources resources = App.appContext.getResources();
			float cornerRadius = resources.getDimensionPixelSize(DimenIds.cornerRadiusFull);
			// One rounded corner treatment instance is shared by all four corners.
			CornerTreatment corner = new RoundedCornerTreatment();
			shape.setTopLeftCorner(corner);
			shape.setTopRightCorner(corner);
			shape.setBottomRightCorner(corner);
			shape.setBottomLeftCorner(corner);
			shape.setAllCornerSizes(cornerRadius);
			MaterialShapeDrawable drawable = new MaterialShapeDrawable(shape.build());
			int accentColor = ThemeColors.accentColor;
			drawable.setFillColor(ColorStateList.valueOf(Color.argb(192, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))));
			callToActionButton.setBackground(drawable);
		}
		else
		{
			int accentColor = ThemeColors.accentColor;
			ViewCompat.setBackgroundTintList(callToActionButton, ColorStateList.valueOf(accentColor));
		}
		if (placementType == AdPlacementType.TOP_NEWS_CAROUSEL)
		{
			// This becomes 1 only for a video ad that reports no video content, and then both
			// media spacers are hidden; for every other ad they are shown.
			int hasVideoOverride = 0;
			if (content instanceof AdInstance2.VideoAdInstance)
			{
				AdInstance2.VideoAdInstance vAdInstance = (AdInstance2.VideoAdInstance) content;
				if (!vAdInstance.hasVideoContent())
				{
					hasVideoOverride = 1;
				}
			}
			int ad_tnc_media_content_top_spacer = ViewIds.ad_tnc_media_content_top_spacer;
			View topSpacer = cardView.findViewById(ad_tnc_media_content_top_spacer);
			if (topSpacer != null)
			{
				topSpacer.setVisibility(hasVideoOverride == 0 ? View.VISIBLE : View.GONE);
			}
			int ad_tnc_media_content_bottom_spacer = ViewIds.ad_tnc_media_content_bottom_spacer;
			View bottomSpacer = cardView.findViewById(ad_tnc_media_content_bottom_spacer);
			if (bottomSpacer != null)
			{
				bottomSpacer.setVisibility(hasVideoOverride == 0 ? View.VISIBLE : View.GONE);
			}
		}
		if (placementType == AdPlacementType.ARTICLE_PAGE_STICKY)
		{
			cardView.setBackgroundResource(ColorResources2.ad_default_background);
		}
	}

	public void recycle()
	{
		// The icon image is cleared so that a reused holder does not keep the previous ad's icon.
		if (sourceIconView != null)
		{
			sourceIconView.clearImage();
		}
		ViewUtils.forEachChildOfType(cardView, ExtraClickable.class, new RemoteActions(1), null);
	}

	public final void setStarRating(@Nullable Double starRating, double showStarThreshold)
	{
		AdStarRatingView ratingView = starRatingView;
		if (ratingView != null)
		{
			// Stars show only for a known rating at or above the threshold. With a threshold of
			// 3.5, a rating of 3.5 shows them, while 3.4 or null hides them. A non-null rating is
			// still passed to the view even when the view is hidden.
			boolean shouldShowStars =
				starRating != null
					&& starRating.doubleValue() >= showStarThreshold;

			ratingView.setVisibility(shouldShowStars ? View.VISIBLE : View.GONE);
			if (starRating != null)
			{
				ratingView.setStarRating(starRating);
			}
		}
	}

	public AdCardHolder(
		@NonNull View parent,
		@NonNull View item,
		@NonNull AdPlacement cardStyle)
	{
		this.cardView = (ExtraClickCardView) item;
		this.cardStyle = cardStyle;

		// The stubs are inflated before any lookup below, because views inside their layouts can't
		// be found until then. getContentLayout is called here, before a subclass constructor body
		// runs, so an override must not rely on subclass fields.
		View contentStub = item.findViewById(ViewIds.ad_content_stub);
		if (contentStub != null)
		{
			ViewStub stub = (ViewStub) contentStub;
			stub.setLayoutResource(getContentLayout());
			stub.inflate();
		}

		View imageStub = item.findViewById(ViewIds.ad_icon_stub);
		if (imageStub != null)
		{
			ViewStub imageStubView = (ViewStub) imageStub;
			imageStubView.setLayoutResource(LayoutIds.news_app_ad_image);
			imageStubView.inflate();
		}

		headlineView = item.findViewById(ViewIds.headline);
		bodyView = item.findViewById(ViewIds.body);
		imageView = item.findViewById(ViewIds.ad_image);
		sourceView = item.findViewById(ViewIds.ad_source_text);
		callToActionButton = item.findViewById(ViewIds.callToActionButton);
		adChoicesContainer = item.findViewById(ViewIds.ad_choices_container);
		Resources resources = item.getResources();
		sourceIconSize = resources.getDimensionPixelSize(DimenIds.ad_source_icon_size);
		coverView = item.findViewById(ViewIds.ad_cover);
		// Related-carousel cards drop the star rating and the source icon: both fields stay null,
		// and any such views in the layout are hidden.
		if (cardStyle != AdPlacement.CAROUSEL_RELATED)
		{
			starRatingView = item.findViewById(ViewIds.ad_star);
			View iconView = item.findViewById(ViewIds.ad_source_icon);
			sourceIconView =
				(iconView instanceof ExtraClickImageView)
					? (ExtraClickImageView) iconView
					: null;
			if (sourceIconView != null)
			{
				// Each loaded icon bitmap is wrapped in a drawable with 4 dp rounded corners
				// before it is handed back through the callback.
				sourceIconView.setDrawableFactory(new AsyncImageView.DrawableFactory()
				{
					@Override
					public final void createDrawable(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageLoadCallback callback)
					{
						Resources resources = sourceIconView.getResources();
						RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
						drawable.setCornerRadius(DimenUtil.dpToPx(4.0F));
						callback.setDrawable(drawable);
					}
				});
			}
		}
		else
		{
			starRatingView = null;
			sourceIconView = null;
			View adStar = cardView.findViewById(ViewIds.ad_star);
			if (adStar != null)
			{
				adStar.setVisibility(View.GONE);
			}
			View adSourceIcon = cardView.findViewById(ViewIds.ad_source_icon);
			if (adSourceIcon != null)
			{
				adSourceIcon.setVisibility(View.GONE);
			}
		}

		switch (cardStyle)
		{
			case CAROUSEL_RELATED:
			case CAROUSEL_TOP_NEWS:
			{
				// Both carousel styles lose the card background. The inner switch then sizes the
				// card by the style's ordinal, and any other ordinal leaves the size unchanged.
				cardView.setBackground(null);
				switch (cardStyle.ordinal())
				{
					case 2:
					{
						ViewUtils.setSize(parent, Math.round(TopNewsCarouselCard.computeBaseSize()),
							TopNewsCarouselCard.computeCardHeight());
					}
					break;
					case 1:
					{
						int width = AdSdkInitializer.itemWidth(2);
						Point point = new Point();
						ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
						// The width is written back only when it differs, so an unchanged card
						// does not trigger a new layout request.
						if (layoutParams != null && layoutParams.width != width)
						{
							layoutParams.width = width;
							parent.setLayoutParams(layoutParams);
						}
						int height = AdSdkInitializer.itemHeight(2);
						ViewUtils.setHeight(height, imageView);
					}
					break;
					default:
				}
			}
			default:
			{
			}
		}
	}

	@Override
	public final void onVisibilityChanged(@NonNull FeedItem2 item, int visibleFraction)
	{
		AdInstance ad = (AdInstance) item;
		// The fade starts only the first time the card is more than 80 percent visible: 81 starts
		// it, 80 does not. coverRevealed is set before animating, so later calls and later binds
		// never fade again, even when there is no cover view.
		if (!ad.coverRevealed)
		{
			boolean shouldFade = false;
			if (visibleFraction > 80)
			{
				shouldFade = true;
			}
			if (shouldFade)
			{
				ad.coverRevealed = true;
				if (coverView != null)
				{
					// Alpha goes from 1 to 0 over 600 ms after a 500 ms delay. The animator is
					// stored before it starts so that a later call can end it.
					ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(coverView, "alpha", 1.0F, 0.0F);
					fadeAnimation.setDuration(600L);
					fadeAnimation.setStartDelay(500L);
					fadeAnimator = fadeAnimation;
					fadeAnimation.addListener(new CoverFadeListener(this));
					fadeAnimation.start();
				}
			}
		}
		// Once the card is fully off screen, any pending or running fade is ended. This jumps the
		// cover to its final alpha of 0 instead of leaving it half faded.
		if (visibleFraction <= 0)
		{
			ObjectAnimator fadeAnimation = fadeAnimator;
			if (fadeAnimation != null)
			{
				fadeAnimation.end();
			}
		}
	}
}
