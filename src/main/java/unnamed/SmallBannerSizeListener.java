package unnamed;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

/** Loads a commercial dialog's small banner once, at the size it is first measured to. */
public final class SmallBannerSizeListener implements SizeNotifyingImageView.MeasuredSizeListener {

    public final CommercialActivityDialog dialog;
    public final SizeNotifyingImageView banner;

    public SmallBannerSizeListener(CommercialActivityDialog dialog, SizeNotifyingImageView banner) {
        this.dialog = dialog;
        this.banner = banner;
    }

    @Override
    public void onImageMeasured(int width, int height) {
        // One-shot: later size changes keep the image loaded for the first size.
        banner.setMeasuredSizeListener(null);
        NewsItem2 item = dialog.adData;
        if (item != null) {
            banner.load(width, height, item.bannerImageUrl);
        }
    }
}
