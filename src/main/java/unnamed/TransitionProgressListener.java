/*
 * Settles a dialog stack when a transition's progress animation ends.
 */
package unnamed;

public final class TransitionProgressListener implements ProgressAnimation.EndListener {
    public final DialogManager.Entry transition;

    public TransitionProgressListener(DialogManager.Entry trans) {
        transition = trans;
    }

    @Override
    public final void onAnimationEnd(float progress) {
        DialogListener cue = DialogManager.Defaults.defaultListener;
        DialogManager.Entry trans = transition;
        DialogStack stack = trans.stack;

        // Below 1.0, the first dialog's next link is cut, ids move through -1 so the entry takes
        // the old top id, its end action runs, pending work is cleared, and the unlinked dialog is
        // shown; at 1.0 the stack itself is shown.
        if (progress < 1.0F) {
            long topId = stack.topId;
            DialogManager dialog = stack.getDialog(0);
            DialogManager d = dialog.next;
            dialog.next = null;
            stack.reassign(-1L, trans.id);
            stack.reassign(topId, -1L);
            trans.id = topId;
            PendingAction r = trans.onEnd;
            if (r != null) {
                r.run();
            }
            stack.pending.clear();
            if (d != null) {
                d.show(d, cue, true);
            }
        } else {
            stack.show(stack, cue, false);
        }

    }
}
