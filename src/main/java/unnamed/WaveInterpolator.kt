package unnamed

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.cos

/** Eases in and out along half a cosine wave, so a bar slows down at both ends of its swing. */
class WaveInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = ((1 - cos(PI * input)) / 2).toFloat()
}
