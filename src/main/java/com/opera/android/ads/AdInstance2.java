package com.opera.android.ads;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdFormat;
import unnamed.AdHelper;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.ResponseHolder;

/**
 * A loaded ad: the network and format it came from, the placement it was requested for, its texts
 * and how long it stays usable. Subclasses hold the network's own ad object and free it in destroy().
 */
public abstract class AdInstance2 {

    /** An ad that may carry a video. */
    public interface VideoAdInstance {
        boolean hasVideoContent();
    }

    /** Whether the network has delivered the ad: an instance is made from a loaded ad, so it starts loaded. */
    public static final class State {
        public boolean loaded = true;
    }

    /** Where the ad came from and whether it may only fill the placement it was requested for. */
    public static final class AdMetadata {
        @NonNull public final String source;
        @Nullable public final String label;
        public final boolean matchRequired;

        public AdMetadata(@NonNull String source, @Nullable String label, boolean matchRequired) {
            this.source = source;
            this.label = label;
            this.matchRequired = matchRequired;
        }
    }

    /** Older ads come first among equal priorities. */
    private static final AtomicInteger sSequence = new AtomicInteger();

    @NonNull public final String adId;
    @NonNull public final String placementId;
    @Nullable public final String title;
    @Nullable public final String summary;
    @Nullable public final String imageUrl;
    @Nullable public final String sponsor;
    @Nullable public final String cta;
    /** The advertiser's icon, for ads that carry one. */
    @Nullable public String iconUrl;
    @NonNull public final AdNetwork network;
    @NonNull public final AdFormat format;
    public final int basePriority;
    public final boolean testMode;
    @NonNull public final String requestId;
    @NonNull public final AdPlacementType placement;
    public final int sequence = sSequence.getAndIncrement();
    @Nullable public AdMetadata metadata;
    /** The ad's load state, as UploadTaskHelper's filter reads it. */
    public final State state = new State();
    private final long loadedAtMillis = SystemClock.elapsedRealtime();
    private boolean destroyed;

    public AdInstance2(@NonNull String adId, @NonNull String placementId, @Nullable String title,
            @Nullable String summary, @Nullable String imageUrl, @Nullable String sponsor, @Nullable String cta,
            @NonNull AdNetwork network, @NonNull AdFormat format, int basePriority, boolean testMode,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        this.adId = adId;
        this.placementId = placementId;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.sponsor = sponsor;
        this.cta = cta;
        this.network = network;
        this.format = format;
        this.basePriority = basePriority;
        this.testMode = testMode;
        this.requestId = requestId;
        this.placement = placement;
        this.metadata = new AdMetadata(network.key, sponsor, false);
    }

    /** How long the ad may wait before it is shown; a subclass may know better from the network's answer. */
    public long getCacheDuration() {
        return network.getMaxDuration(format);
    }

    /** The mediation adapter that served the ad, for ads loaded through Google Mobile Ads. */
    @Nullable
    public String getMediationAdapterClassName() {
        return this instanceof ResponseHolder ? AdHelper.getAdapterClassName((ResponseHolder) this) : null;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAtMillis > getCacheDuration();
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /** Whether the ad must not be shown: a destroyed one never is; subclasses add what their data demands. */
    public boolean isBlocked() {
        return destroyed;
    }

    /** Ready to be shown: neither destroyed nor expired. */
    public boolean isReady() {
        return !destroyed && !isExpired();
    }

    /** The activity an ad loaded for showing in (a full-screen ad); null for ads that may show anywhere. */
    @Nullable public java.lang.ref.WeakReference<android.app.Activity> boundActivity;

    public final boolean isActivityBound() {
        return boundActivity != null;
    }

    @Nullable
    public final android.app.Activity getActivity() {
        return boundActivity != null ? boundActivity.get() : null;
    }

    /** Frees the ad; it is not shown after this. */
    public void destroy() {
        destroyed = true;
    }
}
