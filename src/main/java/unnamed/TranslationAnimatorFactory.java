package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.BaseInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;

/**
 * Builds translation animators for transitions. They resume from a position saved by an
 * interrupted run of the same transition.
 */
public final class TranslationAnimatorFactory {
    @Nullable
    public static ObjectAnimator createTranslationAnimator(@NonNull View view, @NonNull TransitionValues transitionValues, int i, int i2, float f, float f2, float f3, float f4, @Nullable BaseInterpolator baseInterpolator, @NonNull TransitionHost transitionHost) {
        View view2 = transitionValues.view;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        // A saved screen position means an earlier animation was interrupted. Starting from it
        // avoids a jump.
        int[] iArr = (int[]) view2.getTag(TransitionViewIds.transition_position);
        if (iArr != null) {
            // Start offset = saved screen position - (i, i2) + current translation. For example,
            // saved x 120, i 100 and translationX 5 give a start x of 25.
            f = ((float) (iArr[0] - i)) + translationX;
            f2 = ((float) (iArr[1] - i2)) + translationY;
        }
        // The start offset is applied even when no animator is returned.
        view.setTranslationX(f);
        view.setTranslationY(f2);
        // Null means there is nothing to animate: the start already equals the end.
        if (f == f3 && f2 == f4) {
            return null;
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, f, f3), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, f2, f4));
        // Registered with both the host and the animator so it sees transition and animation
        // events alike.
        PositionAnimatorListener positionAnimatorListener = new PositionAnimatorListener(view, view2, translationX, translationY);
        transitionHost.addListener(positionAnimatorListener);
        ofPropertyValuesHolder.addListener(positionAnimatorListener);
        ofPropertyValuesHolder.setInterpolator(baseInterpolator);
        return ofPropertyValuesHolder;
    }

    /**
     * Restores the view's original translation when the animation ends or is cancelled. It also
     * hands the screen position to the next run through the tag.
     */
    public static final class PositionAnimatorListener extends AnimatorListenerAdapter implements TransitionBase.TransitionListener {
        public boolean canceled;
        public final float originalTranslationX;
        public final float originalTranslationY;
        public float pausedTranslationX;
        public float pausedTranslationY;
        @NonNull
        public final View movingView;

        @NonNull
        public final View tagView;

        @Nullable
        public int[] screenPosition;

        public PositionAnimatorListener(@NonNull View view, @NonNull View view2, float f, float f2) {
            this.movingView = view;
            this.tagView = view2;
            this.originalTranslationX = f;
            this.originalTranslationY = f2;
            // The saved position is consumed, so it seeds only one animator.
            int[] iArr = (int[]) view2.getTag(TransitionViewIds.transition_position);
            this.screenPosition = iArr;
            if (iArr != null) {
                view2.setTag(TransitionViewIds.transition_position, null);
            }
        }

        @Override
        public final void onTransitionCreate(@NonNull TransitionBase transitionBase) {
            throw null;
        }

        @Override
        public final void onTransitionDestroy(@NonNull TransitionBase transitionBase) {
            throw null;
        }

        @Override
        public final void onTransitionEnd(@NonNull TransitionBase transitionBase) {
            // Ending the transition counts as cancelled, so onTransitionFinished keeps any saved
            // position.
            this.canceled = true;
            this.movingView.setTranslationX(this.originalTranslationX);
            this.movingView.setTranslationY(this.originalTranslationY);
        }

        @Override
        public final void onTransitionFinished(@NonNull TransitionBase transitionBase) {
            // After a normal finish, any saved position is cleared so it is never reused.
            if (!this.canceled) {
                this.tagView.setTag(TransitionViewIds.transition_position, null);
            }
        }

        @Override
        public final void onTransitionPause(@NonNull TransitionBase transitionBase) {
            // Puts back the translation recorded in onTransitionStart.
            this.movingView.setTranslationX(this.pausedTranslationX);
            this.movingView.setTranslationY(this.pausedTranslationY);
        }

        @Override
        public final void onTransitionResume(TransitionBase transitionBase) {
        }

        @Override
        public final void onTransitionStart(@NonNull TransitionBase transitionBase) {
            // The array is allocated once and reused on later starts.
            if (this.screenPosition == null) {
                this.screenPosition = new int[2];
            }
            int[] iArr = this.screenPosition;
            // Stores the current screen position in the tag so a replacement animator can start
            // from it.
            this.movingView.getLocationOnScreen(iArr);
            this.tagView.setTag(TransitionViewIds.transition_position, this.screenPosition);
            this.pausedTranslationX = this.movingView.getTranslationX();
            this.pausedTranslationY = this.movingView.getTranslationY();
            this.movingView.setTranslationX(this.originalTranslationX);
            this.movingView.setTranslationY(this.originalTranslationY);
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            this.canceled = true;
            this.movingView.setTranslationX(this.originalTranslationX);
            this.movingView.setTranslationY(this.originalTranslationY);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animator) {
            // Treated as a forward, non-reversed end.
            onAnimationEnd(animator, false);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animator, boolean z) {
            // Only a non-reversed end restores the original translation.
            if (!z) {
                this.movingView.setTranslationX(this.originalTranslationX);
                this.movingView.setTranslationY(this.originalTranslationY);
            }
        }
    }
}
