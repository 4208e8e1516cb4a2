/*
 * Shared animation helpers: preset interpolators, plus listeners that tie an AnimatorSet to one
 * view. The listener records the running animator in the view's view_animator_key tag and cancels
 * any animator already recorded there when a new one attaches. While the animation runs it
 * switches the view to a hardware layer, and afterwards it restores the previous layer type and
 * clears the tag. isAnimating checks both the view's Animation and that tag to tell whether a view
 * is mid-animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ViewAnimationUtils {

    /**
     * Built once when this nested class loads and shared by all callers; each path interpolator is
     * a cubic Bezier curve from (0,0) to (1,1) with the given control points.
     */
    public static final class Interpolators {
        public static final AccelerateDecelerateInterpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
        public static final AccelerateInterpolator accelerate;
        public static final DecelerateInterpolator decelerate;
        public static final DecelerateInterpolator decelerateSoft;
        public static final DecelerateInterpolator decelerateStrong;
        public static final LinearInterpolator linear;
        public static final SigmoidInterpolator customInterpolator;
        public static final Interpolator emphasizedAccelerate;
        public static final Interpolator emphasizedDecelerate;
        public static final Interpolator emphasized;

        static {
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            accelerate = accelerateInterpolator;
            new AccelerateInterpolator(4.0f);
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            decelerate = decelerateInterpolator;
            // decelerateSoft uses factor 1.5 and decelerateStrong 2.5; a larger factor starts
            // faster and eases out more sharply than the default factor of 1.
            decelerateSoft = new DecelerateInterpolator(1.5f);
            decelerateStrong = new DecelerateInterpolator(2.5f);
            linear = new LinearInterpolator();
            customInterpolator = new SigmoidInterpolator();
            // Control points (0.65,0) and (1,1) start slowly and finish at full speed; the
            // decelerate curve mirrors this with (0,0) and (0.35,1), and emphasized joins the slow
            // start of one to the soft finish of the other.
            emphasizedAccelerate = PathInterpolatorCompat.create(0.65f, 0.0f, 1.0f, 1.0f);
            emphasizedDecelerate = PathInterpolatorCompat.create(0.0f, 0.0f, 0.35f, 1.0f);
            emphasized = PathInterpolatorCompat.create(0.65f, 0.0f, 0.35f, 1.0f);
        }
    }

    public static final class LayerTypeAnimatorListener extends ViewAnimatorListener {
        /**
         * Layer type the view had before the run, saved in onAnimationStart and put back in
         * onAnimationEnd.
         */
        public int previousLayerType;

        public LayerTypeAnimatorListener(AnimatorSet animatorSet, View view, boolean hideOnEnd) {
            super(animatorSet, view, hideOnEnd);
        }
    }

    /**
     * Both callbacks cast this to LayerTypeAnimatorListener to reach previousLayerType, so
     * listeners must be created as that subclass.
     */
    public static class ViewAnimatorListener extends AnimatorListenerAdapter {
        public static final int DEFAULT_LAYER;
        public final WeakReference<View> viewRef;
        public final boolean hideOnEnd;

        static {
            DEFAULT_LAYER = 0;
        }

        public ViewAnimatorListener(AnimatorSet animatorSet, View view, boolean hideOnEnd) {
            // Cancels whatever animator the view's tag still records, so the new animation
            // replaces the old one instead of running alongside it.
            final WeakReference reference = (WeakReference) view.getTag(R.id.view_animator_key);
            Animator animator = reference == null ? null : (Animator) reference.get();
            if (animator != null) {
                animator.cancel();
            }
            // Only a weak reference is kept, so the listener does not keep a detached view alive.
            this.viewRef = new WeakReference<>(view);
            this.hideOnEnd = hideOnEnd;
            // Registers itself on the set, so its start and end callbacks fire without the caller
            // adding it.
            animatorSet.addListener(this);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animator) {
            View view = this.viewRef.get();
            // The view may have been collected during the run; then nothing is restored.
            if (view == null) {
                return;
            }
            view.setLayerType(((LayerTypeAnimatorListener) this).previousLayerType, null);
            if (this.hideOnEnd) {
                // Alpha goes back to 1 so the next time the view is shown it is
                // not left transparent.
                view.setVisibility(View.GONE);
                view.setAlpha(1.0f);
            }
            // A weak reference to null replaces the tag, which isAnimating and the constructor
            // both read as no running animator.
            final WeakReference reference = new WeakReference(null);
            view.setTag(R.id.view_animator_key, reference);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animator) {
            View view = this.viewRef.get();
            if (view == null) {
                return;
            }
            // Recorded so isAnimating and later listeners on the same view can find this animator
            // and cancel it.
            final WeakReference reference = new WeakReference(animator);
            view.setTag(R.id.view_animator_key, reference);
            ((LayerTypeAnimatorListener) this).previousLayerType = view.getLayerType();
            // The type saved just above is restored when the
            // animation ends.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * A view counts as animating if its Animation has started and not ended, or if its tag still
     * points at a live animator.
     */
    public static boolean isAnimating(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && view.getAnimation().hasStarted() && !view.getAnimation().hasEnded()) {
            return true;
        }
        Reference reference = (WeakReference) view.getTag(R.id.view_animator_key);
        return (reference == null ? null : (Animator) reference.get()) != null;
    }
}
