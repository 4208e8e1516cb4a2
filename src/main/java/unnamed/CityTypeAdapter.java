package unnamed;

import com.opera.android.App;

/**
 * Static helpers: names of city location sources, trigger modes and push providers, and the ads
 * configuration.
 */
public final class CityTypeAdapter {

    /**
     * Codes are 1-based: 1 geo, 2 ip, 3 nearby, 4 unknown. 0 or any value above 4 hits throw null,
     * which raises NullPointerException.
     */
    public static String getCityLocationSource(int i) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return "geo_city";
        }
        if (i2 == 1) {
            return "ip_city";
        }
        if (i2 == 2) {
            return "nearby_city";
        }
        if (i2 == 3) {
            return "unknown";
        }
        throw null;
    }

    /**
     * 1 gives "auto" and 2 gives "click". Any other value, including 0, throws
     * NullPointerException.
     */
    public static String getTriggerMode(int i) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return "auto";
        }
        if (i2 == 1) {
            return "click";
        }
        throw null;
    }

    /**
     * Codes 1 to 5 map to the five providers, so 3 gives "native_push". 0 or anything above 5
     * throws NullPointerException.
     */
    public static String getPushProvider(int i) {
        if (i == 0) {
            throw null;
        }
        switch (i - 1) {
            case 0:
                return "firebase";
            case 1:
                return "mipush";
            case 2:
                return "native_push";
            case 3:
                return "opush";
            case 4:
                return "hms";
            default:
                throw null;
        }
    }

    public static AdConfigLoader.AdConfig getAppSettings() {
        return App.adsFacade().getConfigLoader().getConfig();
    }
}
