package unnamed;

/** A dialog that can be cancelled by a chained cancel listener. */
public interface CancellableDialog {
    void cancel();
}
