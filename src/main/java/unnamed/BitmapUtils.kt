/*
 * Turns a Drawable into a Bitmap sized for a Coil Size. A BitmapDrawable's own bitmap is handed
 * back when its config already fits and no rescaling is needed; otherwise the drawable is drawn
 * into a newly created bitmap. Both paths get their scale factor from
 * AnalyticsLogger.computeSizeMultiplier, and toPx turns each requested dimension into pixels.
 * saveToFile writes a bitmap out as a JPEG.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import coil.size.Dimension
import coil.size.Size
import coil.size.pxOrElse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: Size,
        scale: ScaleMode,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // The wanted config is the requested one, or ARGB_8888 when none is given or it is
            // HARDWARE. The existing bitmap is reused only when its config equals that.
            if (bitmap.getConfig() == if (config != null && !isHardware(config)) config else Bitmap.Config.ARGB_8888) {
                // With inexact sizes allowed, a bitmap of the right config is returned whatever
                // its size.
                if (allowInexactSize) {
                    return bitmap
                }
                // Otherwise it is reused only for a multiplier of exactly 1.0. Size.ORIGINAL asks
                // for the bitmap's own dimensions.
                if (AnalyticsLogger.computeSizeMultiplier(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        if ((size == Size.ORIGINAL)) bitmap.getWidth() else size.width.toPx(scale),
                        if ((size == Size.ORIGINAL)) bitmap.getHeight() else size.height.toPx(scale), scale
                    ) == 1.0
                ) {
                    return bitmap
                }
            }
        }
        // Bounds are changed below to draw at the target size and then put back, so the drawable
        // keeps its previous bounds afterwards.
        val drawable2 = drawable.mutate()
        val bitmapDrawable = drawable2 as? BitmapDrawable
        // Fall back to 512 px when the drawable has no usable intrinsic size
        var width = bitmapDrawable?.bitmap?.getWidth() ?: drawable2.getIntrinsicWidth()
        if (width <= 0) {
            width = 512
        }
        var height = bitmapDrawable?.bitmap?.getHeight() ?: drawable2.getIntrinsicHeight()
        if (height <= 0) {
            height = 512
        }
        val multiplier = AnalyticsLogger.computeSizeMultiplier(
            width, height,
            if ((size == Size.ORIGINAL)) width else size.width.toPx(scale),
            if ((size == Size.ORIGINAL)) height else size.height.toPx(scale), scale
        )
        // Example: a 100 x 50 drawable with a multiplier of 2.0 gives a 200 x 100 bitmap.
        val scaledWidth = MathUtils.round((width * multiplier).toFloat())
        val scaledHeight = MathUtils.round((multiplier * height).toFloat())
        // Bitmap.createBitmap rejects HARDWARE, hence the same ARGB_8888 fallback as above.
        val createBitmap = Bitmap.createBitmap(
            scaledWidth,
            scaledHeight,
            if (config == null || isHardware(config)) Bitmap.Config.ARGB_8888 else config
        )
        val bounds: Rect = drawable2.getBounds()
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        drawable2.setBounds(0, 0, scaledWidth, scaledHeight)
        drawable2.draw(Canvas(createBitmap))
        drawable2.setBounds(left, top, right, bottom)
        return createBitmap
    }

    /** Writes the bitmap as a JPEG file named name in folder; null when it could not be written. */
    @JvmStatic
    fun saveToFile(folder: String, name: String, bitmap: Bitmap): File? {
        val file = File(folder, name)
        return try {
            // The use block closes the stream whether compress succeeds, returns false or throws.
            // A false return gives null.
            FileOutputStream(file).use { out -> if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) file else null }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Bitmap.Config.HARDWARE exists only from API 26, so on older releases nothing counts as
     * hardware.
     */
    private fun isHardware(config: Bitmap.Config?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

    /** An undefined dimension counts as the smallest size when filling and the largest when fitting. */
    private fun Dimension.toPx(scale: ScaleMode): Int =
        pxOrElse { if (scale == ScaleMode.ZERO) Int.MIN_VALUE else Int.MAX_VALUE }
}
