package unnamed;

import android.os.Build;

/**
 * The version that {@link ConfigAccessor} hands on: the platform's API level, the version that
 * version-dependent settings are chosen by.
 */
public final class VersionSource {

    private VersionSource() {
    }

    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
