/*
 * Holds an animated value of type T, converted to and from vector form by typeConverter, and moves
 * it either toward a target with an AnimationSpec or by drag deltas. runAnimation and dragWith
 * both run inside the same MutatorMutex at Default priority, so starting one cancels a mutation
 * still running from the other. Every frame or drag step passes its value through clampValue
 * before storing it in _value.
 */
package unnamed

internal class AnimatedValueState<T, V : AnimationVector>(
    initialValue: T,
    private val typeConverter: TwoWayConverter<T, V>,
    threshold: Float? = null
) {
    var storedValue: T? = null

    val animationState = AnimationState(typeConverter, initialValue)

    private val _isRunning = mutableStateOf(false)

    private val _value = mutableStateOf(initialValue)

    /**
     * 当前值
     */
    val value: T
        get() = animationState.value

    private val mutatorMutex = MutatorMutex()

    init {
        SpringSpec(threshold = threshold)
    }

    /**
     * Picks the bounds by the runtime dimension of the velocity vector; 1D to 3D match directly,
     * and any other vector falls back to the 4D bounds.
     */
    @Suppress("UNCHECKED_CAST")
    private val defaultMinVector: V = when (animationState.velocityVector) {
        is AnimationVector1D -> AnimatableDefaults.minBound1D
        is AnimationVector2D -> AnimatableDefaults.minBound2D
        is AnimationVector3D -> AnimatableDefaults.minBound3D
        else -> AnimatableDefaults.minBound4D
    } as V

    @Suppress("UNCHECKED_CAST")
    private val defaultMaxVector: V = when (animationState.velocityVector) {
        is AnimationVector1D -> AnimatableDefaults.maxBound1D
        is AnimationVector2D -> AnimatableDefaults.maxBound2D
        is AnimationVector3D -> AnimatableDefaults.maxBound3D
        else -> AnimatableDefaults.maxBound4D
    } as V

    private val lowerBound: V = defaultMinVector

    private val upperBound: V = defaultMaxVector

    private fun clampValue(value: T): T {
        // When both bounds equal the per-dimension defaults, no clamping is done and the vector
        // round trip is skipped.
        if (lowerBound == defaultMinVector && upperBound == defaultMaxVector) {
            return value
        }
        val scalar = typeConverter.convertToVector(value)
        var changed = false
        // Each component is coerced on its own; for example with bounds 0 and 1, components (1.5,
        // 0.4) become (1.0, 0.4) and the value is rebuilt from the changed vector.
        for (i in 0 until scalar.size) {
            if (scalar[i] < lowerBound[i] || scalar[i] > upperBound[i]) {
                scalar.update(scalar[i].coerceIn(lowerBound[i], upperBound[i]), i)
                changed = true
            }
        }
        if (changed) {
            return typeConverter.convertToType(scalar)
        }
        return value
    }

    /**
     * 运行动画的主要API
     */
    suspend fun runAnimation(targetValue: T, cycleSpec: AnimationSpec<T>) =
        run {
            // The current velocity and value seed the new animation, so a run started mid-flight
            // keeps its momentum instead of restarting from rest.
            val startedVelocity = typeConverter.convertToType(animationState.velocityVector)
            val startedValue = value
            val cycleTransitionSpec = TargetBasedAnimation(
                cycleSpec,
                typeConverter,
                startedValue,
                targetValue,
                typeConverter.convertToVector(startedVelocity)
            )
            val startTimeNanos = animationState.lastFrameTimeNanos
            mutatorMutex.mutate(MutatePriority.Default) {
                animate(animationState, cycleTransitionSpec, startTimeNanos) { cycledAnimationState ->
                    val value = cycledAnimationState.value
                    val currentValue = clampValue(value)
                    _value.value = currentValue
                }
            }
        }

    suspend fun dragWith(dragSpec: DragSpec) {
        mutatorMutex.mutate(MutatePriority.Default) {
            dragBy(animationState) {
                val delta = typeConverter.convertToVector(dragSpec.deltaValue)
                val value = typeConverter.convertToType(delta)
                val currentValue = clampValue(value)
                _value.value = currentValue
            }
        }
    }
}
