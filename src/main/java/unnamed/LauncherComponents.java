/*
 * Looks up two activity components through the PackageManager. getLauncherComponent resolves this
 * app's own launch activity and keeps it in a static field, so later calls skip the lookup.
 * findHomeComponent queries every activity that answers the MAIN/HOME intent and returns the first
 * one whose package is in oemRegistry's package names.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LauncherComponents {
    @Nullable
    public static ComponentName cachedLauncherComponent;

    @Nullable
    public static ComponentName getLauncherComponent(@NonNull Context context) {
        // Nothing is cached while the package has no launch intent, so the lookup is retried on
        // each call until one is found.
        if (cachedLauncherComponent == null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                cachedLauncherComponent = launchIntent.getComponent();
            }
        }
        return cachedLauncherComponent;
    }

    @Nullable
    public static ComponentName findHomeComponent(@NonNull Context context, @NonNull PushOemManager.OemSetup oemRegistry) {
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        try {
            List<ResolveInfo> resolveList = PackageUtils.queryIntentActivities(pm, homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // When several listed packages offer a home activity, resolve order picks the winner.
            // The method returns null when none match or when the query throws.
            for (ResolveInfo resolved : resolveList) {
                String packageName = resolved.activityInfo.packageName;
                if (oemRegistry.getPackageNames().contains(packageName)) {
                    return new ComponentName(packageName, resolved.activityInfo.name);
                }
            }
        } catch (Exception e) {
            // Lookup failures are ignored; no home component is returned.
        }
        return null;
    }
}
