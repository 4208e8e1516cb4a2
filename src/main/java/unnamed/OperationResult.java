package unnamed;

import androidx.annotation.NonNull;

/**
 * The outcome of a WorkManager operation (CancelWorkRunnable's): in progress until its run sets
 * success or a failure with its cause.
 */
public final class OperationResult {
    @NonNull
    private volatile ResultState.State state = ResultState.IN_PROGRESS;

    public void setState(@NonNull ResultState.State state) {
        this.state = state;
    }
}
