package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AdFormat;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;

/**
 * A loaded ad that a network SDK renders and reports on: it counts impressions, keeps the price
 * and revenue the network reported and hands clicks on to its listener.
 */
public abstract class AdViewHolder extends AdInstance2 {

    /** Told when the user clicks the ad. */
    public interface Listener {
        void onAdClicked(@NonNull AdViewHolder ad);
    }

    /**
     * Made before the SDK load starts, so the SDK callbacks can reach the holder once it exists.
     * sdkImpressions: the SDK reports impressions; sdkClicks: the SDK reports clicks.
     */
    public static final class AdLoadFlags {
        public final boolean sdkImpressions;
        public final boolean sdkClicks;
        @Nullable public AdViewHolder holder;
        public int pendingClicks;

        public AdLoadFlags(boolean sdkImpressions, boolean sdkClicks) {
            this.sdkImpressions = sdkImpressions;
            this.sdkClicks = sdkClicks;
        }

        /** A click the SDK reported; one that comes before the holder exists is passed on when it is attached. */
        public void handleInteraction() {
            if (!sdkClicks) return;
            AdViewHolder h = holder;
            if (h == null) {
                pendingClicks++;
            } else {
                h.onClicked();
            }
        }
    }

    @NonNull public final AdLoadFlags flags;
    @Nullable public Listener listener;
    public int impressions;
    public int clicks;
    /** Price score, 1 to 100 times 10000, and price in cents; 0 while unknown. */
    public int priceScore;
    public int priceCents;
    @Nullable public AdRevenue revenue;

    public AdViewHolder(@NonNull String adId, @NonNull String placementId, @Nullable String title,
            @Nullable String summary, @Nullable String imageUrl, @Nullable String sponsor, @Nullable String cta,
            @NonNull AdNetwork network, @NonNull AdFormat format, @NonNull AdLoadFlags flags, boolean testMode,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(adId, placementId, title, summary, imageUrl, sponsor, cta, network, format, 0, testMode, requestId,
                placement);
        this.flags = flags;
        attach();
    }

    /** A full-screen or banner ad, which has no texts of its own. */
    public AdViewHolder(@NonNull String placementId, @NonNull AdNetwork network, @NonNull AdFormat format,
            @NonNull AdLoadFlags flags, int basePriority, boolean testMode, @NonNull String requestId,
            @NonNull AdPlacementType placement) {
        super(requestId, placementId, null, null, null, null, null, network, format, basePriority, testMode,
                requestId, placement);
        this.flags = flags;
        attach();
    }

    private void attach() {
        flags.holder = this;
        for (; flags.pendingClicks > 0; flags.pendingClicks--) onClicked();
    }

    public final void onClicked() {
        clicks++;
        Listener l = listener;
        if (l != null) l.onAdClicked(this);
    }

    /** Revenue reported by the network; the latest report replaces an earlier one. */
    public void onPaidEvent(@NonNull AdRevenue revenue) {
        this.revenue = revenue;
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
        if (flags.holder == this) flags.holder = null;
    }
}
