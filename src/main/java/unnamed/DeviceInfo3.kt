package unnamed

import android.content.Context

/**
 * The games SDK's device info state (SdkBootstrap.initDeviceInfo): the application context it
 * reads from, and whether the one-time read already ran. unnamed.DeviceInfo is the app's own
 * device info of the same name.
 */
object DeviceInfo3 {
    @JvmField
    var context: Context? = null

    @JvmField
    @Volatile
    var initialized = false
}
