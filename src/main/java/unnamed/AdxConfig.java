package unnamed;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide settings of the in-house ad exchange (Adx) client, filled by its setup (TypedRunnable kind 0):
 * the channel and keys it identifies with, its feature flags, the device environment and the creative types the
 * app can show.
 */
public final class AdxConfig {
    public enum Flag {}

    public static volatile String channel;
    public static volatile String clientId;
    public static volatile String advertisingId;
    public static volatile String appKey;
    public static final Map<Flag, Boolean> flags = new EnumMap<>(Flag.class);
    public static volatile SdkEnvironment environment;
    public static final Set<AdCreativeType> supportedFormats = EnumSet.noneOf(AdCreativeType.class);

    private AdxConfig() {
    }
}
