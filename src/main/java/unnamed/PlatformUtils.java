package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Facts about the platform the app runs on.
 */
public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** host without a leading "www.". */
    @NonNull
    public static String stripWww(@NonNull String host) {
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    public static boolean hasPlayStore(@NonNull Context context) {
        return SystemUtils.getPackageInfo(context, "com.android.vending") != null;
    }

    /** The package that installed this app, or null. */
    @Nullable
    public static String getInstallerPackage(@NonNull Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
