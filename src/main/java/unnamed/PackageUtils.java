package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * Calls of the package manager, bundles and intents in the form each Android version takes.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    @NonNull
    public static List<ResolveInfo> queryIntentActivities(@NonNull PackageManager pm, @NonNull Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags));
        }
        return pm.queryIntentActivities(intent, flags);
    }

    @Nullable
    public static ResolveInfo resolveActivity(@NonNull PackageManager pm, @NonNull Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(flags));
        }
        return pm.resolveActivity(intent, flags);
    }

    @NonNull
    public static PackageInfo getPackageInfo(@NonNull PackageManager pm, @NonNull String packageName)
            throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
        }
        return pm.getPackageInfo(packageName, 0);
    }

    /** This app's own package, or null if the package manager does not know it. */
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return getPackageInfo(context.getPackageManager(), context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Nullable
    public static PackageInfo findPackageInfo(@NonNull Context context) {
        return getPackageInfo(context);
    }

    @NonNull
    public static ApplicationInfo getApplicationInfo(@NonNull PackageManager pm, @NonNull String packageName)
            throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0));
        }
        return pm.getApplicationInfo(packageName, 0);
    }

    @Nullable
    public static <T extends Serializable> T getSerializable(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<T> type) {
        return bundle == null ? null : BundleCompat.getSerializable(bundle, key, type);
    }

    @Nullable
    public static <T extends Serializable> T getArgument(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<T> type) {
        return getSerializable(bundle, key, type);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(@Nullable Bundle bundle, @NonNull String key, @NonNull Class<T> type) {
        return bundle == null ? null : BundleCompat.getParcelable(bundle, key, type);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableExtra(@NonNull Intent intent, @NonNull String key, @NonNull Class<T> type) {
        return IntentCompat.getParcelableExtra(intent, key, type);
    }

    /** The addresses known at the place, at most one. */
    @Nullable
    @SuppressWarnings("deprecation")
    public static List<Address> getFromLocation(@NonNull Geocoder geocoder, double latitude, double longitude) throws IOException {
        return geocoder.getFromLocation(latitude, longitude, 1);
    }
}
