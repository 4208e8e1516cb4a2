package unnamed;

/**
 * A toast message that can offer to undo what it tells of (SnackbarCallbackJ is such an undo action).
 */
public abstract class ToastMessage {
    /** Told when the message shows, and asked whether the message may go. */
    public interface UndoAction {
        void onShow();

        boolean canDismiss();
    }
}
