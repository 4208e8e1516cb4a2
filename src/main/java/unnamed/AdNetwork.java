package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The ad networks (SDK sources) the app takes ads from, with how long their ads stay usable.
 */
public enum AdNetwork {
    ADMOB("admob", TimeUnit.HOURS.toMillis(1)),
    ADX("adx", TimeUnit.MINUTES.toMillis(30)),
    APS("aps", TimeUnit.MINUTES.toMillis(10)),
    GB("gb", TimeUnit.MINUTES.toMillis(30)),
    MAX("max", TimeUnit.HOURS.toMillis(4));

    @NonNull
    public static final Set<AdNetwork> ALL = Collections.unmodifiableSet(EnumSet.allOf(AdNetwork.class));

    /** The name the ad server and the config use for the network. */
    @NonNull
    public final String key;
    /** How long a loaded ad of this network may wait before it is shown. */
    public final long duration;

    AdNetwork(@NonNull String key, long duration) {
        this.key = key;
        this.duration = duration;
    }

    /** The network for a config key; throws IllegalArgumentException for an unknown one. */
    @NonNull
    public static AdNetwork fromKey(@NonNull String key) {
        for (AdNetwork network : values()) {
            if (network.key.equals(key)) return network;
        }
        throw new IllegalArgumentException("unknown ad network: " + key);
    }

    /** Like fromKey, but ignores case and surrounding blanks, as server responses vary. */
    @NonNull
    public static AdNetwork parse(@NonNull String value) {
        return fromKey(value.trim().toLowerCase(Locale.US));
    }

    /** The minimum time between two full-screen ads of this network; other formats have none. */
    public final long getCooldownMs(@NonNull AdFormat format) {
        if (format != AdFormat.INTERSTITIAL) return 0L;
        return this == ADMOB ? TimeUnit.MINUTES.toMillis(1) : TimeUnit.SECONDS.toMillis(30);
    }

    /** The longest a loaded ad of the format stays valid: full-screen ones keep up to 4 hours. */
    public final long getMaxDuration(@NonNull AdFormat format) {
        return format == AdFormat.INTERSTITIAL ? Math.max(duration, TimeUnit.HOURS.toMillis(4)) : duration;
    }

    /** How long an ad for the placement is cached: full-screen placements keep it up to 4 hours. */
    public final long cacheDuration(@NonNull AdPlacementType placement) {
        return placement.isFullscreen ? Math.max(duration, TimeUnit.HOURS.toMillis(4)) : duration;
    }
}
