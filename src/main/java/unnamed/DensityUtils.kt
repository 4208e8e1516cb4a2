package unnamed

import android.content.Context
import android.util.DisplayMetrics

object DensityUtils {
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * getDisplayMetrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int = dpToPx(context, dp)
}
