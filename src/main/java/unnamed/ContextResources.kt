package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resource look-ups, clipboard access and argument checks shared by the games and article code. */
object ContextResources {
    /** "1" on a low-memory device, "0" otherwise; empty until measured. */
    @JvmField
    var lowMemoryFlag: String? = null

    @JvmField
    val clipboardManager: ClipboardManager? =
        AppContextHolder2.getApplication()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    @JvmStatic
    fun resourcesOf(context: Context): Resources = context.resources

    @JvmStatic
    fun getResources(context: Context): Resources = context.resources

    @JvmStatic
    fun resources(context: Context): Resources = context.resources

    @JvmStatic
    fun getDimenPx(resId: Int, context: Context): Int = getDimenPixelSize(resId, context)

    @JvmStatic
    fun getBoolean(resId: Int, context: Context): Boolean = context.resources.getBoolean(resId)

    @JvmStatic
    fun getString(resId: Int, context: Context): String = context.getString(resId)

    @JvmStatic
    fun inflate(context: Context, layoutId: Int, parent: android.view.ViewGroup?): android.view.View =
        android.view.LayoutInflater.from(context).inflate(layoutId, parent, parent != null)

    @JvmStatic
    fun getDimenPixelSize(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int, context: Context): Int = getDimenPixelSize(resId, context)

    @JvmStatic
    fun getColor(resId: Int, context: Context): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    @JvmStatic
    fun copyText(text: CharSequence?) = copyToClipboard(text)

    @JvmStatic
    fun copyToClipboard(text: CharSequence?) {
        val manager = clipboardManager
            ?: AppContextHolder2.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) throw NullPointerException()
        return reference
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
