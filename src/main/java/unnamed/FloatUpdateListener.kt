/*
 * Turns a ValueAnimator update listener into a plain function by passing each frame's animated
 * value, cast to Float, to the callback.
 */
package unnamed

import android.animation.ValueAnimator

class FloatUpdateListener(private val callback: (Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        callback(animatedValue)
    }
}
