/*
 * Turns raw touches on a view into side taps for the view model. A press records whether it landed
 * on the layout's end half, and a release reports that side through onSideTap. A long press or a
 * cancel clears the recorded side first, so no tap is reported. pressedState is true from press
 * until release or cancel.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class BetTouchListener(private val root: View, private  val viewModel: SpeedDialPageViewModel) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(root.context, LongPressListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector sees each event before the switch below, so a long press can clear
        // touchOnEndSide before ACTION_UP reads it.
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_CANCEL -> {
                viewModel.touchOnEndSide = null
                viewModel.pressedState.value = false
            }

            MotionEvent.ACTION_DOWN -> {
                val middle = root.width / 2
                // End side is the left half in RTL and the right half otherwise; with width 1080
                // and middle 540, x=800 gives true in LTR and false in RTL.
                viewModel.touchOnEndSide = if (ViewUtils.isRtl(root)) {
                    event.x < middle
                } else {
                    event.x > middle
                }
                viewModel.pressedState.value = true
            }

            MotionEvent.ACTION_UP -> {
                viewModel.touchOnEndSide?.let {
                    viewModel.onSideTap(it)
                }
                viewModel.touchOnEndSide = null
                viewModel.pressedState.value = false
            }
        }
        // Returning true claims the gesture so the later move and up events keep arriving.
        return true
    }

    private inner class LongPressListener : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            viewModel.touchOnEndSide = null
        }
    }
}
