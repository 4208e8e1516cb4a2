/*
 * Computes the value of one keyframe segment at progress p. With an interpolator set, it hands
 * over the segment's bounds and values. Otherwise it steps from the start value to the end value
 * only once p reaches 1.
 */
package unnamed;

import java.util.List;

public final class AnimatedValueEvaluator extends BaseEvaluator {

    public AnimatedValueEvaluator(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValue(ValueKeyframe frame, float p) {
        if (interpolator != null) {
            // A missing end frame makes the segment end at Float.MAX_VALUE, and a missing end
            // value reuses the start value.
            float endTime = frame.endFrame == null
                    ? Float.MAX_VALUE
                    : frame.endFrame;
            return interpolator.evaluate(
                    frame.startFrame,
                    endTime,
                    (AnimatedValue) frame.startValue,
                    (AnimatedValue) (frame.endValue == null ? frame.startValue : frame.endValue),
                    p,
                    this.getInterpolatedProgress(),
                    progress);
        }

        return p == 1 && frame.endValue != null
                ? frame.endValue
                : frame.startValue;
    }
}
