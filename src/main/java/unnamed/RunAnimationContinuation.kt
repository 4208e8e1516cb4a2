/*
 * Runs one animation for an AnimatedValueState. It first sets the start velocity, the target and
 * the running flag. It then animates a separate state and copies each frame into the live state.
 * If clamping changes a frame's value, the animation is cancelled and the result reports
 * BoundReached. Whether the run finishes or is cancelled, the live state's velocity is reset, its
 * frame time is set to Long.MIN_VALUE and the running flag is cleared; a CancellationException is
 * rethrown after that.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [animationSpec] on this value, stopping early when the value reaches its bounds.
 */
suspend fun AnimatedValueState<Any, AnimationVector>.runAnimation(
    initialVelocity: Any,
    animationSpec: AnimationSpec<Any, AnimationVector>,
    startTimeNanos: Long,
    frameDelegate: ((AnimatedValueState<Any, AnimationVector>) -> Unit)?
): AnimationResult<Any, AnimationVector> {
    try {
        animationState.velocityVector = typeConverter.convertToVector(initialVelocity) as AnimationVector
        targetValueState.value = animationSpec.targetValue
        isRunning.value = true

        val state = animationState
        // The velocity vector is copied so the animation does not write into the live state's
        // vector directly.
        val endState = AnimationState(
            state.typeConverter,
            state.value,
            state.velocityVector.copy(),
            state.lastFrameTimeNanos,
            Long.MIN_VALUE,
            state.isRunning
        )
        var clampingNeeded = false
        endState.animate(animationSpec, startTimeNanos) {
            updateState(this@runAnimation.animationState)

            val clamped = this@runAnimation.clampValue(value)

            // When a frame goes out of bounds, the clamped value goes into both states and the
            // delegate sees it before cancellation; the flag then selects BoundReached.
            if (clamped != value) {
                this@runAnimation.animationState.value = clamped
                endState.value = clamped
                frameDelegate?.invoke(this@runAnimation)
                cancelAnimation()
                clampingNeeded = true
            } else {
                frameDelegate?.invoke(this@runAnimation)
            }
        }

        val endReason = if (clampingNeeded) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        val finalState = animationState
        // Clearing velocity and frame time means the next run starts fresh and not from this run's
        // leftover motion.
        finalState.velocityVector.reset()
        finalState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning.value = false
        return AnimationResult(endState, endReason)
    } catch (e: CancellationException) {
        val finalState = animationState
        finalState.velocityVector.reset()
        finalState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning.value = false
        throw e
    }
}
