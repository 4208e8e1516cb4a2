package unnamed;

/**
 * Handler run when the job or continuation it is installed on is cancelled; cause is null on plain cancellation.
 */
public interface CancellableHandle {
    void onCancel(Throwable cause);
}
