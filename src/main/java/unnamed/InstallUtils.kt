package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether the standalone game center app is installed on the device. */
object InstallUtils {
    private const val GC_PACKAGE = "com.xiaomi.glgm"

    @JvmStatic
    fun isGCInstall(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(GC_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
