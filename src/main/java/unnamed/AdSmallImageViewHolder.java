/*
 * Binds a native ad into a small-image ad layout. bindViews looks up the content views inside
 * rootView. bindAd fills them from a NativeAd2, and either hides the inherited header in compact
 * mode or fills it with icon, title and domain. clearImage blanks both images. bindViews must run
 * before bindAd or clearImage, because those two use imageView, descriptionView and ctaButton
 * without null checks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public final class AdSmallImageViewHolder extends AdHeaderViewHolder {
    public ImageView imageView;
    public TextView descriptionView;
    public TextView ctaButton;

    public AdSmallImageViewHolder(RelativeLayout parent) {
        super(parent);
    }

    @Override
    public final void bindViews() {
        imageView = (ImageView) rootView.findViewById(AdViewIds.adx_ad_smallimage_content_image);
        descriptionView = (TextView) rootView.findViewById(AdViewIds.adx_ad_smallimage_content_description);
        ctaButton = (TextView) rootView.findViewById(AdViewIds.adx_ad_normal_content_tv_ctabtn);
    }

    @Override
    public final void bindAd(NativeAd2 ad) {
        // In compact mode the header is hidden and the domain goes to a separate view, which the
        // layout may not contain.
        if (ad.compactHeader) {
            setHeaderVisible(false);
            TextView registerView = (TextView) rootView.findViewById(AdViewIds.adx_ad_normal_header_domain2);
            if (registerView != null) {
                registerView.setText(ad.domain);
            }
        } else {
            setHeaderVisible(true);
            String iconUrl = ad.iconUrl;
            String title = ad.title;
            String domain = ad.domain;
            // Each inherited header view is null-checked on its own, since a layout may lack any
            // of them.
            if (titleView != null)
                titleView.setText(title);
            if (domainView != null)
                domainView.setText(domain);
            if (iconImage != null) {
                Glide.with(iconImage).load(iconUrl).into(iconImage);
            }
        }
        descriptionView.setText(ad.description);
        // GONE rather than INVISIBLE, so the button takes no space when the ad has no call to
        // action.
        if (ad.hasCallToAction) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setText(ad.callToAction);
        } else {
            ctaButton.setVisibility(View.GONE);
        }
        Glide.with(imageView).load(ad.imageUrl).into(imageView);
    }

    @Override
    public final void clearImage() {
        // The header icon may be absent, but the content image is always bound by bindViews.
        if (iconImage != null) {
            iconImage.setImageBitmap(null);
        }
        imageView.setImageBitmap(null);
    }
}
