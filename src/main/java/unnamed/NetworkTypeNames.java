/*
 * Maps the current network type's ordinal to a short name: 1 or 5 gives "4g", 2 gives "wifi", 3
 * gives "2g", 4 gives "3g", and any other value, including 0, gives "unknown".
 */
package unnamed;

import com.opera.android.App;

public final class NetworkTypeNames {

    public static String getNetworkTypeName() {
        int ordinal = App.networkMonitor().getNetworkStatus().getNetworkType().ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                return "wifi";
            }
            if (ordinal == 3) {
                return "2g";
            }
            if (ordinal == 4) {
                return "3g";
            }
            if (ordinal != 5) {
                return "unknown";
            }
        }
        return "4g";
    }
}
