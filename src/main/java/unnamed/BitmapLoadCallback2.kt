package unnamed

import android.graphics.Bitmap

/**
 * Hands the CTA bitmap a masthead holder loads to its callback: the bitmap once loaded, null when
 * it could not be had. Either way the holder's pending load is over.
 */
class BitmapLoadCallback2(
    private val holder: AdMastheadViewHolder,
    private val callback: (Bitmap?) -> Unit
) : ImageLoader3.ImageCallback {
    override fun onLoaded(bitmap: Bitmap?, fromCache: Boolean, elapsed: Long) {
        holder.pendingLoad = null
        callback(bitmap)
    }

    override fun onError(error: ImageLoader3.ImageLoadError?, code: Int) {
        holder.pendingLoad = null
        callback(null)
    }
}
