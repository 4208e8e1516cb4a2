package unnamed;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

/**
 * The implementation is chosen once, when the class loads, from the device SDK level.
 */
public final class VersionedImplHolder {
    @NotNull
    public static final PlatformHelper impl;

    static {
        PlatformHelper helper;
        // API 24 and above get Api24PlatformHelper. Everything older gets the suppressed-exception handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper = new Api24PlatformHelper();
        } else {
            helper = new SuppressedExceptionHandler(0);
        }
        impl = helper;
    }
}
