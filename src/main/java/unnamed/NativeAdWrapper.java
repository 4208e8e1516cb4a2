package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.opera.android.ads.AdViewHolder;

/** A Google Mobile Ads native ad: its texts, first image and rating, and the SDK ad the card binds. */
public final class NativeAdWrapper extends AdViewHolder {
    @NonNull
    public final NativeAd nativeAd;
    @Nullable
    public final Double starRating;

    public NativeAdWrapper(@NonNull String headline, @NonNull String advertiser, @NonNull String body,
            @Nullable String imageUrl, @NonNull String unitId, @Nullable String callToAction, @Nullable Double starRating,
            @NonNull NativeAd nativeAd, int rank, @NonNull AdFormat format, @NonNull AdLoadFlags flags, boolean enabled,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(unitId + ":" + rank, unitId, headline, body, imageUrl, advertiser, callToAction, AdNetwork.ADMOB, format,
                flags, !enabled, requestId, placement);
        this.nativeAd = nativeAd;
        this.starRating = starRating;
    }

    @Override
    public final void destroy() {
        nativeAd.destroy();
        super.destroy();
    }
}
