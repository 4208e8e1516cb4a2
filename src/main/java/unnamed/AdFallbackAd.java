package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdViewHolder;

/** An Adx inter-scroller ad, shown full width between list items. */
public final class AdFallbackAd extends AdViewHolder {
    @NonNull
    public final InterScrollerAd interScrollerAd;

    public AdFallbackAd(@NonNull AdNetwork network, @NonNull String unitId, @NonNull AdLoadFlags flags,
            @NonNull InterScrollerAd interScrollerAd, int rank, boolean enabled, @NonNull String requestId,
            @NonNull AdPlacementType placement) {
        super(unitId, network, AdFormat.INTER_SCROLLER, flags, rank, !enabled, requestId, placement);
        this.interScrollerAd = interScrollerAd;
    }

    @Override
    public final void destroy() {
        interScrollerAd.destroy();
        super.destroy();
    }
}
