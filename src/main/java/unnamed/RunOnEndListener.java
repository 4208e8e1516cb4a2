/*
 * Adapts a Runnable to the transition listener interface so it runs on every end callback; start,
 * cancel, pause and resume do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * Runs the action when a transition ends; the end callback that carries the direction hands on
 * to the plain one.
 */
public final class RunOnEndListener implements Transition.TransitionListener {

    public final Runnable action;

    public RunOnEndListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transient_) {
        // A cancelled transition does not reach this callback, so the action does not run on
        // cancel.
        action.run();
    }

    @Override
    public final void onTransitionCancel(@NonNull Transition transient_) {
    }

    @Override
    public final void onTransitionPause(@NonNull Transition transient_) {
    }

    @Override
    public final void onTransitionResume(@NonNull Transition transient_) {
    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transient_, boolean isReverse) {
        onTransitionEnd(transient_);
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transient_) {
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transient_, boolean isReverse) {
        // The direction-aware start callback forwards to the plain one, which does nothing.
        onTransitionStart(transient_);
    }
}
