package unnamed;

/** The lifecycle of a dialog shown by {@link DialogPresenter}; cancelled when its dialog is. */
public interface DialogLifecycle extends CancellableDialog {
}
