/*
 * Builds the translation animator for a position-changing transition, and the listener that keeps
 * a view's translation consistent through pauses, cancels and interruptions.
 * createTranslationAnimator puts the view at its start offset at once and animates translationX
 * and translationY to the end offset. The listener restores the view's original translation when a
 * forward animation ends, when it is cancelled, and when the transition ends. It also stores the
 * view's screen position as a tag on tagView, so a later call for the same view can start from
 * where this one was interrupted.
 */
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

public final class TranslationAnimatorFactory {
    @Nullable
    public static ObjectAnimator createTranslationAnimator(@NonNull View view, @NonNull TransitionValues transitionValues, int viewPosX, int viewPosY, float startX, float startY, float endX, float endY, @Nullable BaseInterpolator baseInterpolator, @NonNull TransitionHost transitionHost) {
        // The saved-position tag is read from the transition's view, which may differ from the
        // view being moved.
        View tagView = transitionValues.view;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int[] savedPosition = (int[]) tagView.getTag(TransitionViewIds.transition_position);
        if (savedPosition != null) {
            // Start offset = saved screen position - (viewPosX, viewPosY) + current translation. For example,
            // saved x 120, viewPosX 100 and translationX 5 give a start x of 25.
            startX = ((float) (savedPosition[0] - viewPosX)) + translationX;
            startY = ((float) (savedPosition[1] - viewPosY)) + translationY;
        }
        // The start offset is applied before the no-motion check, so the view is positioned even
        // when null is returned.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // Returns null when start and end match, for example both (0, 0); no listener is attached
        // in that case.
        if (startX == endX && startY == endY) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
        PositionAnimatorListener positionAnimatorListener = new PositionAnimatorListener(view, tagView, translationX, translationY);
        // Registered with both the transition host and the animator, so transition callbacks and
        // animation callbacks share the same state.
        transitionHost.addListener(positionAnimatorListener);
        animator.addListener(positionAnimatorListener);
        animator.setInterpolator(baseInterpolator);
        return animator;
    }

    public static final class PositionAnimatorListener extends AnimatorListenerAdapter implements TransitionBase.TransitionListener {
        /**
         * Set on animation cancel or transition end; it stops onTransitionFinished from clearing
         * the saved position.
         */
        public boolean canceled;
        public final float originalTranslationX;
        public final float originalTranslationY;
        /**
         * Translation captured in onTransitionStart and put back by onTransitionPause.
         */
        public float pausedTranslationX;
        public float pausedTranslationY;
        @NonNull
        public final View movingView;

        @NonNull
        public final View tagView;

        /**
         * Array reused for the screen position; it is taken from tagView's tag in the constructor
         * or created on first use.
         */
        @Nullable
        public int[] screenPosition;

        public PositionAnimatorListener(@NonNull View movingView, @NonNull View tagView, float originalTranslationX, float originalTranslationY) {
            this.movingView = movingView;
            this.tagView = tagView;
            this.originalTranslationX = originalTranslationX;
            this.originalTranslationY = originalTranslationY;
            int[] savedPosition = (int[]) tagView.getTag(TransitionViewIds.transition_position);
            this.screenPosition = savedPosition;
            // The saved position is taken into this listener and removed from the tag, so it is
            // consumed once here.
            if (savedPosition != null) {
                tagView.setTag(TransitionViewIds.transition_position, null);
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
            this.canceled = true;
            this.movingView.setTranslationX(this.originalTranslationX);
            this.movingView.setTranslationY(this.originalTranslationY);
        }

        @Override
        public final void onTransitionFinished(@NonNull TransitionBase transitionBase) {
            if (!this.canceled) {
                this.tagView.setTag(TransitionViewIds.transition_position, null);
            }
        }

        @Override
        public final void onTransitionPause(@NonNull TransitionBase transitionBase) {
            this.movingView.setTranslationX(this.pausedTranslationX);
            this.movingView.setTranslationY(this.pausedTranslationY);
        }

        @Override
        public final void onTransitionResume(TransitionBase transitionBase) {
        }

        @Override
        public final void onTransitionStart(@NonNull TransitionBase transitionBase) {
            // Records where the view currently is on screen and stores that on tagView. It then
            // notes the current translation for onTransitionPause and parks the view at its
            // original translation.
            if (this.screenPosition == null) {
                this.screenPosition = new int[2];
            }
            int[] position = this.screenPosition;
            this.movingView.getLocationOnScreen(position);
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
            // The one-argument form counts as a forward run, so it always restores the original
            // translation.
            onAnimationEnd(animator, false);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animator, boolean isReverse) {
            // A reversed run ends without touching translation, leaving the view at the start
            // offset the animator finished on.
            if (!isReverse) {
                this.movingView.setTranslationX(this.originalTranslationX);
                this.movingView.setTranslationY(this.originalTranslationY);
            }
        }
    }
}
