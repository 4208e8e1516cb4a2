package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Image loading of the games part, handed on to Glide. */
object BitmapLoader {
    @JvmStatic
    fun loadRounded(url: String?, view: ImageView, placeholder: Int, radius: Int, radii: CornerRadii?) {
        var request = Glide.with(view).load(url)
        if (placeholder != -1) request = request.placeholder(placeholder).error(placeholder)
        if (radii != null) {
            request = request.transform(GranularRoundedCorners(radii.topLeft, radii.topRight, radii.bottomRight, radii.bottomLeft))
        } else if (radius > 0) {
            val r = radius.toFloat()
            request = request.transform(GranularRoundedCorners(r, r, r, r))
        }
        request.into(view)
    }

    @JvmStatic
    fun loadRoundedImage(url: String?, view: ImageView, placeholder: Int, radius: Int, radii: CornerRadii?) =
        loadRounded(url, view, placeholder, radius, radii)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Int, radius: Int, radii: CornerRadii?) =
        loadRounded(url, view, placeholder, radius, radii)

    @JvmStatic
    fun loadImage(
        context: Context,
        url: Any?,
        view: ImageView,
        width: Int,
        height: Int,
        placeRes: Int,
        errorRes: Int,
        coverLoadListener: LoadRequestListener<Any>?,
        score: Any?,
    ) = load(context, url, view, width, height, placeRes, errorRes, coverLoadListener, score)

    /** Loads [model] (a URL, file or drawable id) into [view]; -1 leaves a size or placeholder unset. */
    @JvmStatic
    fun load(
        context: Context,
        model: Any?,
        view: ImageView,
        width: Int,
        height: Int,
        placeRes: Int,
        errorRes: Int,
        listener: LoadRequestListener<Any>?,
        score: Any?,
    ) {
        var request = Glide.with(context).load(model)
        if (width > 0 && height > 0) request = request.override(width, height)
        if (placeRes != -1) request = request.placeholder(placeRes)
        if (errorRes != -1) request = request.error(errorRes)
        if (score is Float && score > 0f && score <= 1f) request = request.sizeMultiplier(score)
        if (listener != null) {
            val target = ImageViewDrawableTarget(view)
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, m: Any?, t: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener.onLoadFailed(e?.let { LoadException(it.message ?: "load failed", it) }, target)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    m: Any,
                    t: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = listener.onResourceReady(resource, m, target, LoadDataSource.valueOf(dataSource.name))
            })
        }
        request.into(view)
    }

    /** Loads [url] as a bitmap on the calling (background) thread; null when it can't be had. */
    @JvmStatic
    fun load(context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}
