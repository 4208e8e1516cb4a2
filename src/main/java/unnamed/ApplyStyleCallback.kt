package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * Styles a masthead holder once its CTA image is known: the theme's style, and the image (if any)
 * at the start of the CTA button. Nothing happens when the holder shows another ad meanwhile.
 */
class ApplyStyleCallback(
    private val holder: AdMastheadViewHolder,
    private val context: Context,
    private val ad: NativeAd2
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (holder.adContent !== ad) return
        holder.applyStyle(AdMastheadViewHolder.Style.StyleFactory.create(context))
        val image = bitmap?.let { BitmapDrawable(context.resources, it) }
        holder.binding.ctaButton?.setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
    }
}
