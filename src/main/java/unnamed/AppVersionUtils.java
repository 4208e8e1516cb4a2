/*
 * Looks up an installed package's version name through the shared application context, returning
 * an empty string when no context is set or any lookup step throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtils {
    public static String getVersionName(String packageName) {
        Context context = AppContextHolder2.appContext;
        if (context == null) return "";
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Each failure branch logs under tag "h" and falls through to the empty-string result,
            // so callers never see an exception.
            CommonUtils.logError("h", "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            CommonUtils.logError("h", "getVersion: " + e.getMessage());
        } catch (Throwable e) {
            CommonUtils.logError("h", "throwable");
        }
        return "";
    }
}
