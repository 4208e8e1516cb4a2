package unnamed;

/** A dialog that its close control (MultiActionClickListener kind 0) dismisses. */
public interface DismissibleDialog {
    void dismiss();
}
