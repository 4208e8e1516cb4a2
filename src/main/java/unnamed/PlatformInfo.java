package unnamed;

import android.os.Build;

/** What the platform's web view can do. */
public final class PlatformInfo {
    private PlatformInfo() {
    }

    /** Web archives are saved as MHTML from KitKat on, before that as the older web archive XML. */
    public static boolean supportsMht() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
