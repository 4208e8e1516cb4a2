package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageSwitcher
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Ends an ImageSwitcher load (loadImageInto): a loaded bitmap, cropped around its centre to [aspectRatio]
 * (width / height) when one is given, is switched in and the continuation resumes with success; a failed load
 * resumes it with the failure, a cancelled one cancels it.
 */
class SwitcherImageCallback(
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val aspectRatio: Float?,
    private val width: Int,
    private val height: Int,
    private val switcher: ImageSwitcher,
) : ImageLoader3.ImageCallback {
    override fun onLoaded(bitmap: Bitmap?, fromCache: Boolean, elapsed: Long) {
        if (!continuation.isActive) return
        if (bitmap == null) {
            continuation.resume(Result.Failure(ErrorInfo("No image for ${width}x$height")))
            return
        }
        switcher.setImageDrawable(BitmapDrawable(switcher.resources, crop(bitmap)))
        continuation.resume(Result.Success(Unit))
    }

    override fun onError(error: ImageLoader3.ImageLoadError?, code: Int) {
        if (continuation.isActive) continuation.resume(Result.Failure(ErrorInfo("Image load failed: $error ($code)")))
    }

    override fun onCancelled() {
        continuation.cancel()
    }

    private fun crop(bitmap: Bitmap): Bitmap {
        val ratio = aspectRatio ?: return bitmap
        if (ratio <= 0f) return bitmap
        var w = bitmap.width
        var h = bitmap.height
        if (w > h * ratio) w = (h * ratio).toInt() else h = (w / ratio).toInt()
        if (w <= 0 || h <= 0 || (w == bitmap.width && h == bitmap.height)) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}
