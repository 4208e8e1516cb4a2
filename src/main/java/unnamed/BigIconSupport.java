package unnamed;

import android.os.Build;

/**
 * Whether push notifications may carry their own big icon. From Android 12 the system wraps custom
 * notification content in its own template, which leaves no room for it.
 */
public final class BigIconSupport {
    private BigIconSupport() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }
}
