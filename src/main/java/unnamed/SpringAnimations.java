/*
 * Picks a timed animation spec for a float value from two interactions, then either animates to
 * the target f with runAnimation or hands the value to dragWith. flingBehavior2 takes priority:
 * when it is non-null, its four recognized kinds use defaultSpring, and any other kind leaves no
 * spec. Only when it is null does flingBehavior choose fastSpring or slowSpring. With no spec,
 * dragWith is used.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class SpringAnimations {
    @NotNull
    public static final TimedSpec<FloatMath> defaultSpring;
    @NotNull
    public static final TimedSpec<FloatMath> fastSpring;
    @NotNull
    public static final TimedSpec<FloatMath> slowSpring;


    public static final Object animateSpring(@NotNull AnimatedValueState animatedValueState, float f, UserInteraction flingBehavior, UserInteraction flingBehavior2, @NotNull kotlin.coroutines.Continuation<Object> continuation) {
        TimedSpec spec = null;
        // Example: flingBehavior2 set to HoverEntered with flingBehavior set to DragStarted gives
        // defaultSpring, while flingBehavior2 null with HoverEntered gives slowSpring.
        if (flingBehavior2 != null) {
            if ((flingBehavior2 instanceof PressEvents.Down) || (flingBehavior2 instanceof FocusGained) || (flingBehavior2 instanceof HoverEntered) || (flingBehavior2 instanceof DragStarted)) {
                spec = defaultSpring;
            }
        } else if (flingBehavior != null) {
            if ((flingBehavior instanceof PressEvents.Down) || (flingBehavior instanceof FocusGained)) {
                spec = fastSpring;
            } else if (flingBehavior instanceof HoverEntered) {
                spec = slowSpring;
            } else if (flingBehavior instanceof DragStarted) {
                spec = fastSpring;
            }
        }
        if (spec != null) {
            Object runAnimation = AnimatedValueState.runAnimation(animatedValueState, new FloatMath(f), spec, continuation);
            // Following the coroutine convention, COROUTINE_SUSPENDED is passed up to signal
            // suspension; otherwise the result is replaced with Unit.
            return runAnimation == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? runAnimation : Unit.INSTANCE;
        }
        Object dragWith = animatedValueState.dragWith(new FloatMath(f), continuation);
        return dragWith == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? dragWith : Unit.INSTANCE;
    }

    static {
        defaultSpring = new TimedSpec<>(120, EasingCurves.DEFAULT, 2);
        fastSpring = new TimedSpec<>(150, new TwoPointEasing(0.4f, 0.6f), 2);
        // slowSpring shares its first argument with defaultSpring but uses fastSpring's easing.
        slowSpring = new TimedSpec<>(120, new TwoPointEasing(0.4f, 0.6f), 2);
    }
}
