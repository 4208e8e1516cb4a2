package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.opera.android.ads.AdViewHolder;

/** A Google Mobile Ads banner: the loaded AdView, shown as it is inside an ad card. */
public final class BannerAd extends AdViewHolder {
    @NonNull
    public final AdView adView;

    public BannerAd(@NonNull AdNetwork network, @NonNull AdFormat format, @NonNull String unitId,
            @NonNull AdView adView, int rank, @NonNull AdLoadFlags flags, boolean enabled,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(unitId, network, format, flags, rank, enabled, requestId, placement);
        this.adView = adView;
    }

    @Override
    public final void destroy() {
        adView.destroy();
        super.destroy();
    }
}
