// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.Nullable;

/** The SDK-wide loader settings. */
public final class AdxAdLoader {
    /** The remote-config key the requests are made under. */
    @Nullable
    public static String configKey;

    public static void setConfigKey(@Nullable String key) {
        configKey = key;
    }
}
