/*
 * Records suppressed exceptions with Throwable.addSuppressed, or with the base PlatformHelper
 * method when the SDK level read by reflection is below 19.
 */
package unnamed

open class SuppressedExceptionHandler() : PlatformHelper() {

    constructor(marker: Int) : this()

    // Throwable.addSuppressed is used directly unless the device is known to run below API 19.
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidVersion.sdkInt
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object AndroidVersion {
        @JvmField
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            sdkIntField[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
