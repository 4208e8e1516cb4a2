/*
 * Binds an ad's text, icon and main image into a card holder and, when the image view supports it,
 * rounds the corners of loaded ad images. The constructor installs a drawable factory on the image
 * view that reads adImage and adContainer at each load. Corners are rounded only while a container
 * is set and the view has a size. bindAdViews fills body, call-to-action, icon, headline, source
 * and main image from one AdInstance2, and recycle releases the ad image after the base recycle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExtraClickImageView;

public abstract class BaseAdViewHolder extends AdCardHolder {
    /**
     * Null when the shared image view is not an ExtraClickImageView; then no drawable factory is
     * set and bindAdViews loads no main image.
     */
    @Nullable
    public final ExtraClickImageView adImage;
    /**
     * Read on every bitmap load rather than captured, so setting it later affects only images
     * loaded afterwards.
     */
    @Nullable
    public AdContainer adContainer;

    public BaseAdViewHolder(@NonNull View view, @NonNull AdPlacement docker) {
        super(view, view, docker);
        View image = this.imageView;
        if (image instanceof ExtraClickImageView) {
            this.adImage = (ExtraClickImageView) image;
            // Rounds the corners of loaded ad images when the ad is shown in a container
            AsyncImageView.DrawableFactory factory = new AsyncImageView.DrawableFactory() {
                @Override
                public final void onBitmapLoaded(
                        @NonNull Context context,
                        @NonNull Bitmap bitmap,
                        @NonNull ImageLoadCallback callback) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    BaseAdViewHolder holder = BaseAdViewHolder.this;
                    int width = holder.adImage.getWidth();
                    int height = holder.adImage.getHeight();
                    // A zero width or height means the view has no size yet, so the bitmap goes on
                    // unrounded.
                    if (width != 0 && height != 0) {
                        AdContainer container = holder.adContainer;
                        if (container != null) {
                            Bitmap rounded = BitmapTransforms.roundCorners(
                                    context.getResources().getDimensionPixelSize(DimenIds.error_page_ad_bg_radius),
                                    drawable.getBitmap(),
                                    width,
                                    height,
                                    false,
                                    false,
                                    true,
                                    true,
                                    true,
                                    null);
                            // If rounding returns null, the unrounded drawable is kept.
                            if (rounded != null)
                                drawable = new BitmapDrawable(context.getResources(), rounded);
                        }
                    }

                    // The callback gets a drawable on every path, rounded or not.
                    callback.onLoaded(drawable);
                }
            };

            ((ExtraClickImageView) this.imageView).setDrawableFactory(factory);
        } else {
            this.adImage = null;
        }

    }

    @Override
    public int getContentLayout() {
        return LayoutIds.news_app_ad_image;
    }

    @Override
    public void recycle() {
        super.recycle();
        AsyncImageView image = this.adImage;
        if (image != null) {
            image.recycle();
        }

    }

    public void bindAdViews(@NonNull AdInstance2 ad, @NonNull TextSize textSize, @NonNull View.OnClickListener listener, @Nullable Double rating) {
        TextView body = this.bodyView;
        if (body != null) {
            String bodyText = ad.summary;
            body.setText(bodyText);
        }

        String callToAction = ad.cta;
        this.callToActionButton.setText(callToAction);
        ExtraClickImageView iconView = this.sourceIconView;
        boolean hasImageUrl = false;
        if (iconView != null) {
            String iconUrl = ad.iconUrl;
            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon is loaded square at sourceIconSize; an empty icon URL clears and hides
                // the icon instead.
                iconView.setAdInstance(null);
                int iconSize = this.sourceIconSize;
                this.sourceIconView.loadSized(iconUrl, iconSize, iconSize, 4096, null);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(View.GONE);
            }
        }

        ViewGroup adChoices = this.adChoicesContainer;
        if (adChoices != null) {
            // Removes views left from an earlier bind.
            adChoices.removeAllViews();
        }

        // Must run before the headline check, which reads the star rating view's visibility.
        this.setStarRating(rating, 0.0D);
        TextView headline = this.headlineView;
        if (headline != null) {
            // The carousel source text appearance is applied only when both the icon view and the
            // star rating view exist and are hidden; if either is absent, the appearance is left
            // unchanged.
            if (iconView != null && iconView.getVisibility() != View.VISIBLE) {
                View starRating = this.starRatingView;
                if (starRating != null && starRating.getVisibility() != View.VISIBLE) {
                    int appearance = StyleIds.TextAppearance_Article_CarouselAdSource;
                    headline.setTextAppearance(appearance);
                }
            }

            String headlineText = ad.title;
            headline.setText(headlineText);
        }

        TextView source = this.sourceView;
        if (source != null) {
            String advertiser = ad.sponsor;
            source.setText(advertiser);
        }

        AsyncImageView image = this.adImage;
        if (image != null) {
            TextSize small = TextSize.SMALL;
            String imageUrl;
            // Small text uses the icon URL as the main image, and other sizes use the full image
            // URL; an empty URL starts no load.
            if (textSize == small) {
                imageUrl = ad.iconUrl;
            } else {
                imageUrl = ad.imageUrl;
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                hasImageUrl = true;
            }

            if (hasImageUrl) {
                image.setAdInstance(ad);
                ImageLoader2.LoadSourceType sourceType = ImageLoader2.LoadSourceType.ADS;
                int maxSize = 4096;
                image.loadWithSource(imageUrl, maxSize, sourceType);
            }
        }

    }
}
