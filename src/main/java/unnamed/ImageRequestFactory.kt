/*
 * Turns a load request and target size into decode options, or into a failed result carrying a
 * drawable. The hardware bitmap policy is chosen once per instance from the OS level and a block
 * flag. buildOptions checks every hardware config against both the request and that policy.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

class ImageRequestFactory(
    val settings: LoaderSettings,
    val sizeResolver: MemoryPressureListener
) {
    val hardwareBitmapPolicy: HardwareBitmapPolicy = run {
        val sdkInt = Build.VERSION.SDK_INT
        val hardwareBlocked = HardwareBitmapSupport.isBlocked
        // API 26 and up, when not blocked, allows hardware bitmaps. Below 26, or when blocked, a
        // fixed policy refuses them.
        if (sdkInt >= Build.VERSION_CODES.O && !hardwareBlocked) {
            // API 26 and 27 get their own policy
            if (sdkInt != 26 && sdkInt != 27) FixedHardwareBitmapPolicy(true) else LegacyHardwareBitmapPolicy()
        } else {
            FixedHardwareBitmapPolicy(false)
        }
    }

    fun buildOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        // A hardware config is kept only when both the request and the policy allow it,
        // otherwise decoding falls back to ARGB_8888.
        val config = if (!BitmapConfigs.isHardware(request.bitmapConfig) ||
            (isConfigValidForHardware(request, request.bitmapConfig) && hardwareBitmapPolicy.allows(size))
        ) {
            request.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }

        // The request's maxBitmapSize is used only while the listener is active, and 4 is used
        // otherwise.
        val interval = if (sizeResolver.isActive) request.maxBitmapSize else 4
        val precision =
            if (size.width == SizeDimension.Unspecified || size.height == SizeDimension.Unspecified) ScaleMode.FIT else request.scale
        val addLastModifiedToFileCacheKey =
            request.allowRgb565 && config != Bitmap.Config.ALPHA_8

        return DecodeOptions(
            request.kind,
            config,
            null,
            size,
            precision,
            RequestUtils.allowInexactSize(request),
            addLastModifiedToFileCacheKey,
            request.premultipliedAlpha,
            null,
            request.fileSystem,
            request.readPolicy,
            request.writePolicy,
            request.networkCachePolicy,
            request.parameters,
            interval
        )
    }

    companion object {
        /**
         * Returns the failed result; a missing-data failure prefers the fallback drawable.
         */
        @JvmStatic
        fun createErrorResult(request: LoadRequest, throwable: Throwable): FailedResult {
            val drawable: Drawable? = if (throwable is MissingDataException) {
                val drawables = request.drawables
                val fallback = drawables.fallback
                RequestUtils.defaults
                // If there is no fallback the error drawable is used, so the result can still
                // carry a null drawable.
                fallback ?: drawables.error
            } else {
                val error = request.drawables.error
                RequestUtils.defaults
                error
            }
            return FailedResult(drawable, request, throwable)
        }

        @JvmStatic
        fun isConfigValidForHardware(request: LoadRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs always pass, and a hardware config first needs the request to
            // allow hardware.
            if (!BitmapConfigs.isHardware(config)) return true
            if (!request.allowHardware) return false

            // Check if the view we're going to try to set the bitmap on is attached to a window
            // with a software layer.
            val target = request.target
            if (target is ViewImageTarget) {
                val view = target.view
                // A detached view, or any target that is not a ViewImageTarget, passes.
                if (view.isAttachedToWindow() && !view.isHardwareAccelerated()) {
                    return false
                }
            }

            return true
        }
    }
}
