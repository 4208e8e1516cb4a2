package unnamed;

import com.opera.android.ads.InstallReceiver;

/**
 * Receivers that the application registers at runtime for package broadcasts.
 */
public final class PackageReceivers {
    private PackageReceivers() {
    }

    /**
     * PACKAGE_ADDED is an implicit broadcast that the manifest no longer delivers from API 26, so
     * the application registers this receiver, which does InstallReceiver's work.
     */
    public static final class PackageAddedReceiver extends InstallReceiver {
    }
}
