package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs the action when a transition ends. A ready transition counts as ended, so the action runs
 * for each of those two callbacks.
 */
public final class RunOnEndListener implements TransitionBase.Listener {

    public final Runnable action;

    public RunOnEndListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onTransitionEnd(@NonNull TransitionBase transient_) {
        action.run();
    }

    @Override
    public final void onTransitionCancel(@NonNull TransitionBase transient_) {
    }

    @Override
    public final void onTransitionPause(@NonNull TransitionBase transient_) {
    }

    @Override
    public final void onTransitionResume(@NonNull TransitionBase transient_) {
    }

    @Override
    public final void onTransitionReady(TransitionBase transient_) {
        onTransitionEnd(transient_);
    }

    @Override
    public final void onTransitionStartEmpty(TransitionBase transient_) {
    }

    @Override
    public final void onTransitionAbort(@NonNull TransitionBase transient_) {
        throw null;
    }
}
