/*
 * Computes a PointF for a keyframe at a given progress. A ValueEvaluator, when set, may supply the
 * point itself. Otherwise x and y are interpolated separately, each with its own fraction, into
 * one reused PointF. getValue passes the same fraction for both axes.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimator extends BaseEvaluator {
    public final PointF reusablePoint;

    public PointKeyframeAnimator(List keyframes) {
        super(keyframes);
        // Every default interpolation writes into this one instance, so a returned point is
        // overwritten by the next call and must be copied by callers that keep it.
        reusablePoint = new PointF();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return interpolateValue(keyframe, f, f, f);
    }

    public final PointF interpolateValue(Keyframe<PointF> keyframe, float f, float f2, float f3) {
        Object startValue = keyframe.startValue;
        if (startValue != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                PointF pointF = (PointF) startValue;
                PointF pointF2 = (PointF) endValue;
                ValueEvaluator<PointF> valueEvaluator = this.valueEvaluator;
                if (valueEvaluator != null) {
                    float endFrame = keyframe.endFrame;
                    float interpolatedProgress = getInterpolatedProgress();
                    float progress = this.progress;
                    PointF interpolate = valueEvaluator.interpolate(keyframe.startFrame, endFrame, pointF, pointF2, f, interpolatedProgress, progress);
                    // A null result from the evaluator falls through to the default per-axis
                    // interpolation below.
                    if (interpolate != null) {
                        return interpolate;
                    }
                }
                float f5 = pointF.x;
                // Each axis passes the end value, the start value, its own fraction and the start
                // value again to the helper.
                float scaleAndOffset = JsonSerializer2.scaleAndOffset(pointF2.x, f5, f2, f5);
                float f7 = pointF.y;
                this.reusablePoint.set(scaleAndOffset, JsonSerializer2.scaleAndOffset(pointF2.y, f7, f3, f7));
                return this.reusablePoint;
            }
        }
        // Reached when the keyframe's start or end value is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
