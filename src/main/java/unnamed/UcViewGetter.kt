/*
 * Deferred getter chosen by type. Type 0 returns the tracking value from a HomeFragment's shared
 * view model, and type 1 the loading text view inside a CookieLoadingView. Any other type returns
 * the language icon inside a second-layer header's inflated stub. source must be of the class the
 * type expects, or the cast throws ClassCastException.
 */
package unnamed

import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

class UcViewGetter(
    @JvmField val source: Any,
    @JvmField val type: Int
) : () -> Any {
    override operator fun invoke(): Any {
        return when(type) {
            0 -> {
                tracking(source)
            }
            1 -> {
                secondLayerFont(source)
            }
            else -> {
                secondLayerLanguage(source)
            }
        }
    }

    private fun tracking(fragmentActivity: Any): Any {
        fragmentActivity as HomeFragment
        return fragmentActivity.shareViewModel.tracking
    }

    private fun secondLayerFont(source: Any): UCTextView {
        source as CookieLoadingView
        return source.findViewById(R.id.ucCookieLoadingText)
    }

    private fun secondLayerLanguage(source: Any): UCImageView {
        source as UCSecondLayerHeader
        val layout = source.inflatedStubView
        return layout.findViewById(R.id.ucHeaderLanguageIcon)
    }
}
