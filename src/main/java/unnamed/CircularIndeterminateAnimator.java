/*
 * Drives a three-segment indeterminate indicator. An endlessly repeating 333 ms ObjectAnimator
 * moves animationFraction linearly from 0 to 1. The ANIMATION_FRACTION setter turns each value
 * into eased boundaries between segments 0, 1 and 2 of the base-class animators list, then
 * requests a redraw. resetColors runs on every start and restart: it paints all segments with the
 * first indicator color and arms resetPending, so the first frame whose middle boundary is below 1
 * shifts the colors one segment along.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class CircularIndeterminateAnimator extends IndicatorAnimatorBase<ObjectAnimator> {

    /**
     * Only the setter changes the segment layout; the getter just reports the last value set.
     */
    public static final Property<CircularIndeterminateAnimator, Float> ANIMATION_FRACTION = new Property<CircularIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public final Float get(CircularIndeterminateAnimator animator) {
            return Float.valueOf(animator.animationFraction);
        }

        @Override
        public final void set(CircularIndeterminateAnimator animator, Float f) {
            float floatValue = f.floatValue();
            animator.animationFraction = floatValue;
            // Converts the fraction of the 333 ms cycle into milliseconds.
            float elapsed = floatValue * 333.0f;
            ((IndicatorPainter.Segment) animator.animators.get(0)).startFraction = 0.0f;
            // Elapsed time is truncated to whole milliseconds and then divided by 667, so over one
            // cycle this runs from 0 up to 333/667, about 0.499. Example: a value of 0.5 gives
            // 166.5, which truncates to 166, and 166/667 is about 0.249, so segment 0 ends at
            // getInterpolation(0.249).
            float fraction = ((float) ((int) elapsed)) / 667;
            ((IndicatorPainter.Segment) animator.animators.get(0)).endFraction = ((IndicatorPainter.Segment) animator.animators.get(1)).startFraction = animator.interpolator.getInterpolation(fraction);
            ((IndicatorPainter.Segment) animator.animators.get(1)).endFraction = ((IndicatorPainter.Segment) animator.animators.get(2)).startFraction = animator.interpolator.getInterpolation(fraction + 0.49925038f);
            ((IndicatorPainter.Segment) animator.animators.get(2)).endFraction = 1.0f;
            // Rotate the segment colors once the middle segment has moved on
            if (animator.resetPending && ((IndicatorPainter.Segment) animator.animators.get(1)).endFraction < 1.0f) {
                ((IndicatorPainter.Segment) animator.animators.get(2)).color = ((IndicatorPainter.Segment) animator.animators.get(1)).color;
                ((IndicatorPainter.Segment) animator.animators.get(1)).color = ((IndicatorPainter.Segment) animator.animators.get(0)).color;
                ((IndicatorPainter.Segment) animator.animators.get(0)).color = animator.indicatorSpec.indicatorColors[animator.colorIndex];
                // Clearing the flag limits the color shift to one per resetColors call.
                animator.resetPending = false;
            }
            // spec comes from the base class; this runs on every animator frame, so every frame
            // repaints.
            animator.spec.invalidateSelf();
        }
    };

    /**
     * Supplies the colors and gap size. indicatorColors needs at least two entries, because index
     * 0 and colorIndex 1 are both read.
     */
    public final IndicatorSpec indicatorSpec;

    /**
     * Eases the linear cycle value into segment boundaries.
     */
    public final FastOutSlowInInterpolator interpolator;

    /**
     * Created lazily on the first startAnimator and reused afterwards, which is why cancelAnimator
     * checks for null.
     */
    public ObjectAnimator animator;
    public float animationFraction;
    /**
     * Index into indicatorColors for the color that segment 0 takes on a shift; set to 1 here and
     * in resetColors.
     */
    public int colorIndex;
    /**
     * Set by resetColors and cleared by the setter after the one color shift it triggers.
     */
    public boolean resetPending;

    public CircularIndeterminateAnimator(@NonNull IndicatorSpec indicatorSpec) {
        // The setter and resetColors read indices 0 to 2 of animators as segments, so that list
        // must hold at least three entries.
        super(3);
        this.colorIndex = 1;
        this.indicatorSpec = indicatorSpec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public final void addEndListener(@Nullable Animatable2Compat.AnimationCallback cVar) {
    }

    @Override
    public final void startAnimator() {
        if (this.animator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.animator = ofFloat;
            ofFloat.setDuration(333L);
            // A null interpolator makes ValueAnimator interpolate linearly, so all easing comes
            // from the setter; a repeat count of -1 is ValueAnimator.INFINITE.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new ProgressAnimatorListener(this));
        }
        // Resetting before every start means each run begins in the first indicator color and
        // performs exactly one color shift.
        resetColors();
        this.animator.start();
    }

    @Override
    public final void resetForRestart() {
        resetColors();
    }

    @Override
    public final void resetAnimator() {
    }

    @Override
    public final void cancelAnimator() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    public final void resetColors() {
        this.resetPending = true;
        this.colorIndex = 1;
        // Each entry is cast to a segment; every segment's gapSize becomes half of the spec's gap
        // size.
        for (IndicatorPainter.Segment segment : (java.util.ArrayList<IndicatorPainter.Segment>) this.animators) {
            IndicatorSpec spec = this.indicatorSpec;
            segment.color = spec.indicatorColors[0];
            segment.gapSize = spec.gapSize / 2;
        }
    }

    @Override
    public final void requestCancel() {
    }
}
