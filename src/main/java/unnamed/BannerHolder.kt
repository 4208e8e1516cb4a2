/*
 * Wraps a banner container in a full-size FrameLayout that starts invisible and is built lazily on
 * first access. layoutRef and layout() both read that same lazy instance.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class BannerHolder(
        val context: Context,
        val theme: ThemeData,
        val backgroundColor: Int?,
        val bannerContainerView: BannerContainerView,
        val isEnabled: Boolean,
) {

    val lazyLayout = LazyFactory.create {
        FrameLayout(context)
                .apply {
                    visibility = View.INVISIBLE
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(bannerContainerView)
                    // An explicit backgroundColor takes precedence over the theme's background. If
                    // both are null, the frame keeps its default background.
                    val color = backgroundColor ?: theme.colorPalette.background
                    if (color != null) {
                        setBackgroundColor(color)
                    }
                }
    }

    val layoutRef = LazyFactory.create { layout() }

    fun layout(): FrameLayout {
        return lazyLayout.value as FrameLayout
    }

    companion object {
    }
}
