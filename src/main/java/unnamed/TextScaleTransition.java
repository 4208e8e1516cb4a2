/*
 * Transition that animates a TextView's uniform scale between two scenes. Both capture methods
 * store the view's scaleX under one key. createAnimator then builds a float ValueAnimator from the
 * start value to the end value, and its TextScaleUpdateListener writes each frame to both scaleX
 * and scaleY of the end-scene view. It returns no animator for non-TextViews, a view missing from
 * either scene, or equal scales.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public final class TextScaleTransition extends Transition {

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Only scaleX is captured, and the animation writes that value to scaleY too, so a
            // view with different X and Y scales ends up uniform.
            transitionValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            transitionValues.values.put("android:textscale:scale", tv.getScaleX());
        }
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // The framework passes null for a view present in only one scene, and returning null means
        // no animation runs for it.
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = startValues.view;
        if (!(view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }

        // The end-scene view is the one animated.
        TextView textView = (TextView) endValues.view;
        Map<String, Object> startVals = startValues.values;
        Map<String, Object> endVals = endValues.values;

        // A missing entry defaults to 1.0, the unscaled size. For example, 1.0 at start and 1.5 at
        // end animates from 1.0 up to 1.5.
        float startScale = startVals.get("android:textscale:scale") != null ? (Float) startVals.get("android:textscale:scale") : 1.0f;
        float endScale = endVals.get("android:textscale:scale") != null ? (Float) endVals.get("android:textscale:scale") : 1.0f;
        // Exact float comparison: identical captured scales need no animator.
        if (startScale == endScale) {
            return null;
        }
        Animator animator = ValueAnimator.ofFloat(startScale, endScale);

        ((ValueAnimator) animator).addUpdateListener(new TextScaleUpdateListener(textView));

        return animator;
    }
}
