/*
 * Turns an animator resource into, for each animated property name, its value holders and a
 * MotionTiming with delay, duration, interpolator and repeat settings. fromResource inflates the
 * resource and flattens a set into its direct children, and fromAnimators then does the
 * per-animator work. Equality and hashing compare only the timings map, so two specs with equal
 * timings but different values count as equal.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/*
 *  {@link ObjectAnimator} timing and property values specification.
 */

public final class AnimatorSpec {
    /**
     * Keyed by the animator's property name; a later animator with the same name replaces the
     * earlier entry, in this map and in valuesMap alike.
     */
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, PropertyValuesHolder[]> valuesMap = new SimpleArrayMap<>();

    /**
     * Returns null when the resource inflates to null or when inflation or conversion throws,
     * which includes the IllegalArgumentException fromAnimators raises for a child that is not an
     * ObjectAnimator.
     */
    @Nullable
    public static AnimatorSpec fromResource(int resId, @NonNull final Context context) {

        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            if (animator instanceof AnimatorSet) {
                AnimatorSet set = (AnimatorSet) animator;
                // Only the set's direct children are taken, so a nested AnimatorSet among them
                // reaches fromAnimators and makes it throw.
                ArrayList<Animator> children = new ArrayList<>(set.getChildAnimations());
                return AnimatorSpec.fromAnimators(children);
            } else if (animator != null) {
                ArrayList<Animator> arrayList = new ArrayList<>();
                arrayList.add(animator);
                return AnimatorSpec.fromAnimators(arrayList);
            }
        } catch (Exception ex) {
            Integer.toHexString(resId);
        }
        return null;
    }

    @NonNull
    public static AnimatorSpec fromAnimators(@NonNull ArrayList<Animator> animators) {
        final AnimatorSpec res = new AnimatorSpec();

        for (int i = 0, n = animators.size(); i < n; i++) {
            Animator animator = animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException(
                        "Animator must be an ObjectAnimator: " + animator);
            }

            // Step 1: Add property values
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            res.valuesMap.put(propertyName, values);

            // Step 2: Add timing
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            // A missing interpolator maps to ACCELERATE_DECELERATE, and the platform accelerate,
            // decelerate and accelerate-decelerate types map to their EasingRes constants; any
            // other interpolator is stored unchanged.
            if (timeInterpolator instanceof AccelerateDecelerateInterpolator || timeInterpolator == null) {
                timeInterpolator = EasingRes.ACCELERATE_DECELERATE;
            } else if (timeInterpolator instanceof AccelerateInterpolator) {
                timeInterpolator = EasingRes.ACCELERATE;
            } else if (timeInterpolator instanceof DecelerateInterpolator) {
                timeInterpolator = EasingRes.DECELERATE;
            }
            MotionTiming timing = new MotionTiming();
            // These defaults are overwritten from the animator a few lines below, so the stored
            // repeat values are always the animator's own.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = timeInterpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            res.timings.put(propertyName2, timing);
        }

        return res;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnimatorSpec)) {
            return false;
        }
        AnimatorSpec spec = (AnimatorSpec) obj;
        return timings.equals(spec.timings);
    }

    @Override
    public final int hashCode() {
        return timings.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        return "\n"
                + AnimatorSpec.class.getName()
                + "{"
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + timings
                + "}\n";
    }

}
