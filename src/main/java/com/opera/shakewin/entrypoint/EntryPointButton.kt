package com.opera.shakewin.entrypoint

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.EntryPointShownEvent
import unnamed.ShakeWinButtonShownDelay

/**
 * The Shake & Win entry point on the news tab: a round button that comes in a moment after the tab
 * is shown (its [viewModel] times that) and goes when the tab is left.
 */
class EntryPointButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(val root: EntryPointButton, val icon: ImageView)

    val binding: Binding

    var viewModel: EntryPointViewModel? = EntryPointViewModel(this)

    init {
        val icon = ImageView(context)
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size, Gravity.CENTER))
        binding = Binding(this, icon)
        contentDescription = "Shake & Win"
    }

    /** Gives the button its icon: a gold disc, the entry point's mark. */
    fun initDrawable() {
        binding.icon.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.rgb(0xF5, 0xB7, 0x00))
            setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
        })
    }

    /**
     * Shows the button a moment after the tab asks for it ([ShakeWinButtonShownDelay] sends the shown event into
     * [_shakeCards]) and hides it at once.
     */
    class EntryPointViewModel(private val button: View) {
        /** The button's events. */
        val _shakeCards = MutableSharedFlow<Any>(extraBufferCapacity = 1)
        private var scope: CoroutineScope? = null

        fun showEntryPointAfterDelay() {
            hideEntryPoint()
            scope = MainScope().apply {
                launch { _shakeCards.collect { if (it == EntryPointShownEvent) button.animate().alpha(1f).setDuration(FADE_MS).start() } }
                launch { ShakeWinButtonShownDelay(this@EntryPointViewModel)() }
            }
        }

        fun hideEntryPoint() {
            scope?.cancel()
            scope = null
            button.animate().cancel()
            button.alpha = 0f
        }
    }

    companion object {
        const val FADE_MS = 200L
    }
}
