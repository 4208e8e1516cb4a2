package unnamed;

/**
 * A handler that a job or a subscription calls when it is cancelled or fails. Each handler takes the
 * hook it needs ({@link #onCancel} for a cancelled job, {@link #onError} for a failed subscription);
 * {@link #handleError} hands the cause to both.
 */
public abstract class CancelHandler {

    /** Whether the handler runs already while its job is cancelling, not only once the job has ended. */
    public boolean isOnCancelling() {
        return false;
    }

    /** Whether the handled work counts as cancelled. */
    public boolean isCancelled() {
        return false;
    }

    public void onCancel(Throwable cause) {
    }

    public void onError(Throwable error) {
    }

    public void handleError(Throwable error) {
        onCancel(error);
        onError(error);
    }
}
