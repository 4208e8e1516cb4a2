/*
 * Turns the keyframe list given at construction into a PointKeyframeAnimator that animates PointF
 * values.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointAnimationFactory extends BaseAnimatableValue {
    public PointAnimationFactory(List list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimator((List) keyframes);
    }
}
