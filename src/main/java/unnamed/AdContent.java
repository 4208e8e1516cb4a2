package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdProvider;

/**
 * What one ad slot of a placement shows: the configured ad unit and the provider that loads ads
 * for it. Feed positioners group these per slot; the feed's placement controller keeps one loader
 * per content.
 */
public final class AdContent {
    @NonNull
    public final AdConfigLoader.AdUnit spec;
    @NonNull
    public final AdProvider loader;

    /** A loaded ad of a slot. */
    public abstract static class Ad {
    }

    /** What is known of a slot's ad besides the ad: when it was loaded. */
    public abstract static class Metadata {
        public Long timestamp;
    }

    public AdContent(@NonNull AdConfigLoader.AdUnit spec, @NonNull AdProvider loader) {
        this.spec = spec;
        this.loader = loader;
    }
}
