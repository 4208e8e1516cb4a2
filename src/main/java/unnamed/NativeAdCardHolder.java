package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;

/** Card of a native ad whose parts the app draws itself (Google native ads, the own ad server's ads): texts, icon, image, rating. */
public final class NativeAdCardHolder extends BaseAdViewHolder {
    /** The ad the card shows, between bindContent and bindDetails. */
    @Nullable
    public AdInstance2 shown;

    public NativeAdCardHolder(@NonNull View view, @NonNull AdPlacement placement) {
        super(view, placement);
    }

    @Override
    public void bindAd(@NonNull AdInstance ad, @NonNull AdInstance2 content, @NonNull TextSize textSize,
            @NonNull View.OnClickListener listener) {
        super.bindAd(ad, content, textSize, listener);
        Double rating = content instanceof NativeAdWrapper ? ((NativeAdWrapper) content).starRating : null;
        bindAdViews(content, textSize, listener, rating);
    }

    @Override
    public void bindContent(@NonNull AdInstance2 content) {
        shown = content;
    }

    /** The card lets go of the ad: its image no longer reports for it. */
    @Override
    public void bindDetails(@NonNull AdInstance2 content) {
        if (shown != content) return;
        shown = null;
        if (adImage != null) adImage.setAdInstance(null);
    }
}
