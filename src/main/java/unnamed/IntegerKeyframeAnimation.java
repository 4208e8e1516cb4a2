/*
 * Animates an integer value between keyframes. getValue forwards to interpolateInt, which first
 * lets a registered value callback supply the value. Otherwise it interpolates linearly between
 * the keyframe's start and end integers. Those integers are unboxed once and cached on the
 * keyframe itself.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {

    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override public final Object getValue
            (Keyframe keyframe, float keyframeProgress) {
        return interpolateInt(keyframe, keyframeProgress);
    }

    public final int interpolateInt(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are required even when a value callback is set.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // If the callback returns null, the value falls back to plain linear interpolation.
        if (valueCallback != null) {
            Integer value = (Integer) valueCallback.interpolate(keyframe.startFrame, keyframe.endFrame,
                    (Integer) keyframe.startValue, keyframe.endValue, keyframeProgress, getInterpolatedProgress(), progress);
            if (value != null) {
                return value.intValue();
            }
        }

        // While startValueInt equals this constant, it is filled from the boxed startValue. Later
        // frames then read the cached int. The same check is repeated for the end value below.
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = ((Integer) keyframe.startValue).intValue();
        }

        int startInt = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }

        int endInt = keyframe.endValueInt;
        PointF point = MathUtil.tempPoint;
        // Example: start 10, end 20, progress 0.25 gives 12.5, and the cast truncates it to 12. A
        // negative result such as -12.5 truncates toward zero, to -12.
        return (int) (keyframeProgress * (float) (endInt - startInt) + (float) startInt);
    }
}
