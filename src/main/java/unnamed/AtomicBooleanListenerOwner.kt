package unnamed

import android.app.Application

/**
 * The games SDK's globals: the application it was started in and the SDK's own version, all set
 * by SdkBootstrap.initialize.
 */
object AtomicBooleanListenerOwner {
    lateinit var application: Application

    @JvmField
    var versionCode: Int = 0

    @JvmField
    var versionName: String = ""

    /** The debug switch of the SdkOptions the SDK was started with. */
    @JvmField
    var sdkDebug: Boolean = false
}
