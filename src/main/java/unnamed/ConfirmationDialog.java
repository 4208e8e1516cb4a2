package unnamed;

/**
 * A confirmation dialog: closed by dismiss, it tells its result callback the user's answer.
 */
public abstract class ConfirmationDialog {
    public Callback4<Boolean> resultCallback;

    public abstract void dismiss();
}
