/*
 * Runs a set of view animators as one unit. start2 pushes a shared duration and interpolator onto
 * each animator, attaches one shared listener and starts them all. That listener reports the
 * group's start once and reports its end only after every animator has ended. The running flag
 * makes a repeated start2 or stop do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;

/**
 * Starts and cancels a group of view animations together and reports the group's
 * start and end to a single listener.
 */
public final class AnimationGroup {

    public final ArrayList<ViewAnimatorHelper> animators = new ArrayList<>();
    public ViewAnimationListener listener;
    public boolean running;
    /**
     * Counts end callbacks. With three animators, the third onAnimationEnd reports the end and
     * then resets the count and the start flag for the next run.
     */
    public final ViewAnimationListener animatorListener = new ViewAnimationListener() {
        private int endedCount = 0;
        private boolean finished = false;

        @Override
        public void onAnimationStart() {
            if (!finished) {
                finished = true;
                ViewAnimationListener listener = AnimationGroup.this.listener;
                if (listener != null) listener.onAnimationStart();
            }
        }

        @Override
        public void onAnimationEnd() {
            endedCount++;
            if (endedCount == animators.size()) {
                ViewAnimationListener listener = AnimationGroup.this.listener;
                if (listener != null) listener.onAnimationEnd();
                endedCount = 0;
                finished = false;
                running = false;
            }
        }
    };

    /**
     * The default of -1 leaves each animator's own duration; 0 or more overrides it on all of
     * them.
     */
    public long duration = -1;
    public BaseInterpolator interpolator;

    public final void stop() {
        if (!running) return;
        for (ViewAnimatorHelper anim : animators)
            anim.cancelAnimation();
        running = false;
    }

    public final void start2() {

        if (running) return;

        for (ViewAnimatorHelper anim : animators) {
            if (duration >= 0) anim.setDuration2(duration);

            BaseInterpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = anim.viewRef.get();
                if (view != null) view.animate().setInterpolator(interpolator);
            }

            anim.setAnimationListener(animatorListener);

            View view = anim.viewRef.get();
            if (view != null) view.animate().start();
        }
        // This is set after the loop, so a second start2 is ignored until the last animator ends
        // or stop runs.
        running = true;
    }
}
