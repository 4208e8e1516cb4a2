package unnamed;

import com.opera.android.App;

/**
 * The video quality the user last picked in the player controls (0 none yet, 1 auto, otherwise a
 * fixed mode of {@link VideoModes}), and the type code of the current connection.
 */
public final class PlayerHelper {
    public static int selectedMode;

    private PlayerHelper() {
    }

    /** The connection as {@link NetworkTypeResolver} codes it: -1 none, 0 unknown, 1 2g, 2 3g, 3 4g, 4 wifi, 5 5g. */
    public static int networkType() {
        return NetworkTypeResolver.getNetworkType(App.appContext);
    }
}
