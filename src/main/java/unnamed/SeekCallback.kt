/*
 * Runs one seek animation step per tick by handing the holder's current animatable, sensitivity,
 * metrics, config and onChange to SeekAnimations.animateStep; the holder must hold a value.
 */
package unnamed

class SeekCallback(
    val stateHolder: ValueHolder2<Animatable4<Any?, Any?>>,
    val sensitivity: Float,
    val metrics: MotionMetrics,
    val config: AnimationSettings<Any?, Any?>,
    val onChange: (Animatable4<Any?, Any?>) -> Unit,
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        val animatable = stateHolder.value!!
        SeekAnimations.animateStep(
            animatable, time, sensitivity,
            metrics,
            config,
            onChange
        )
    }

}
