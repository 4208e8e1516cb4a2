package com.opera.shakewin.entrypoint

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import unnamed.EntryButtonState
import unnamed.ShakeWinEntryPointButtonViewModel

/**
 * The Shake & Win entry point on the news tab: a round button that comes in a moment after the tab
 * is shown (its [viewModel] times that and gives it the free shakes left and the count down to the next
 * one) and goes when the tab is left.
 */
class EntryPointButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(val root: EntryPointButton, val icon: ImageView, val circle: TextView, val timer: TextView)

    val binding: Binding

    var viewModel: ShakeWinEntryPointButtonViewModel? = ShakeWinEntryPointButtonViewModel(this)

    init {
        val icon = ImageView(context)
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size, Gravity.CENTER))
        val circle = TextView(context).apply { setTextColor(Color.BLACK); textSize = 16f; gravity = Gravity.CENTER }
        addView(circle, LayoutParams(size, size, Gravity.CENTER))
        val timer = TextView(context).apply { setTextColor(Color.WHITE); setBackgroundColor(Color.DKGRAY); textSize = 10f }
        addView(timer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        timer.visibility = View.GONE
        binding = Binding(this, icon, circle, timer)
        contentDescription = "Shake & Win"
        // The button takes its own taps, so they don't reach the feed card beneath it.
        isClickable = true
    }

    /** Gives the button its icon: a gold disc, the entry point's mark. */
    fun initDrawable() {
        binding.icon.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.rgb(0xF5, 0xB7, 0x00))
            setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
        })
    }

    /** Fades the button in (the view model calls it once the shown event comes). */
    fun show() {
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_MS).start()
    }

    /** Hides the button; a hidden button takes no taps, so they reach the feed beneath it. */
    fun hide() {
        animate().cancel()
        alpha = 0f
        if (visibility == View.VISIBLE) visibility = View.INVISIBLE
    }

    /** Shows the button state: the free shakes left in the circle, and the count down to the next one under it. */
    fun bind(state: EntryButtonState) {
        binding.circle.text = state.circleText
        binding.timer.text = state.timerText
        binding.timer.visibility = if (state.timerText == null) View.GONE else View.VISIBLE
    }

    companion object {
        const val FADE_MS = 200L
    }
}
