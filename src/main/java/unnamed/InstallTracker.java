package unnamed;

import android.content.pm.PackageInfo;

import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The install facts of this app, read from the package manager.
 */
public final class InstallTracker {
    @Nullable
    public static volatile InstallInfo installInfo;

    private InstallTracker() {
    }

    /** Whether the install facts are known; reads them first when not yet read, or when reload. */
    public static synchronized boolean hasInstallInfo(boolean reload) {
        if (installInfo == null || reload) {
            PackageInfo info = SystemUtils.getOwnPackageInfo(App.appContext);
            installInfo = info != null ? new InstallInfo(info.firstInstallTime) : null;
        }
        return installInfo != null;
    }
}
