/*
 * Base class for ads that cover a whole activity, reporting their shown and dismissed states as
 * events and tracking the most recently shown one in the static current field. Subclasses
 * implement show() and isReady(), set activityRef and adInfo, and call notifyShown() and then
 * notifyDismissed(). Each notification posts an event through EventDispatcher2 with the ad, the
 * activity if it is still reachable, and a placement. notifyShown() makes this ad current, and
 * destroy() clears current only when it still points at this ad.
 */
package com.opera.android.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.AdConfigLoader;
import unnamed.AdFormat;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.AdRequestTracker;

/**
 * Base for ads shown over a whole activity. Subclasses supply show() and isReady(); shown and
 * dismissed states are reported as events, and the ad is destroyed once dismissed.
 */
public abstract class FullscreenAd extends AdViewHolder {

    public abstract void show(@NonNull Activity activity);

    public abstract boolean isReady();

    @Nullable
    public WeakReference<Activity> activityRef;
    @Nullable
    public AdConfigLoader.AdUnit adInfo;
    @NonNull
    public final AdRequestTracker config;

    public FullscreenAd(@NonNull AdNetwork adNetwork, @NonNull AdFormat format,
                        @NonNull String adKey, @Nullable AdLoadFlags flags,
                        int rateLimitPeriod, @NonNull AdRequestTracker config,
                        boolean hasAdChoices, @NonNull String logTag,
                        @NonNull AdPlacementType adPlacementType) {
        super(adKey, adNetwork, format, flags, rateLimitPeriod, hasAdChoices, logTag, adPlacementType);
        this.config = config;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Compares identity with the referent of current; when current is null or its ad was
        // collected the referent is null, and this can never equal null, so current is left alone.
        if (this == (current != null ? current.get() : null)) {
            current = null;
        }
    }

    /**
     * The ad shown becomes the current one until it is dismissed. The activity
     * is null if never set or already collected; placement falls back to placementType without
     * adInfo.
     */
    public final void notifyShown() {
        com.opera.android.EventDispatcher2.post(
                new ShowEvent(this, activityRef != null ? activityRef.get() : null,
                              adInfo != null ? adInfo.placement : placement)
        );
        // Overwrites any earlier current ad, so that ad is no longer current even if it was never
        // dismissed.
        current = new WeakReference<>(this);
    }

    public final void notifyDismissed() {
        com.opera.android.EventDispatcher2.post(
                new DismissEvent(this, activityRef != null ? activityRef.get() : null,
                                 adInfo != null ? adInfo.placement : placement)
        );
        destroy();
        if (this == (current != null ? current.get() : null)) {
            current = null;
        }
    }

    @Nullable
    public static WeakReference<FullscreenAd> current;

    /**
     * Snapshot posted by notifyDismissed() before the ad is destroyed; activity may be null.
     */
    public static final class DismissEvent {
        @NonNull
        public final FullscreenAd ad;
        @Nullable
        public final Activity activity;
        @NonNull
        public final AdPlacementType placement;

        public DismissEvent(FullscreenAd ad, Activity activity, AdPlacementType placement) {
            this.ad = ad;
            this.activity = activity;
            this.placement = placement;
        }
    }

    /**
     * Snapshot posted by notifyShown() just before the ad becomes current; activity may be null.
     */
    public static final class ShowEvent {
        @NonNull
        public final FullscreenAd ad;
        @Nullable
        public final Activity activity;
        @NonNull
        public final AdPlacementType placement;

        public ShowEvent(FullscreenAd ad, Activity activity, AdPlacementType placement) {
            this.ad = ad;
            this.activity = activity;
            this.placement = placement;
        }
    }
}
