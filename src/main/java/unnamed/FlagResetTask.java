/*
 * When the animation completes, marks the holder's animation as finished. If an update was
 * deferred meanwhile, it clears the pending flag and applies that update once.
 */
package unnamed;

public final class FlagResetTask extends CancelAwareAnimatorListener {

    public final LoadStateHolder target;

    public FlagResetTask(LoadStateHolder view) {
        target = view;
    }

    @Override
    public final void onAnimationCompleted() {
        target.animationFinished = true;
        if (target.updatePending) {
            target.updatePending = false;
            target.applyPendingUpdate();
        }
    }
}
