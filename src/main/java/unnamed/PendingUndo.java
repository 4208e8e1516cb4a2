package unnamed;

/**
 * A change that an undo action can still take back (SnackbarCallbackJ).
 */
public abstract class PendingUndo {
}
