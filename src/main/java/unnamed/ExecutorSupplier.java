package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Makes the executor of a kind on first use. Kind 0 is the app's one background thread for work
 * that must run in the order it was handed in.
 */
public final class ExecutorSupplier implements ValueProvider<Executor> {
    public final int kind;

    public ExecutorSupplier(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public Executor get() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown executor kind " + kind);
        }
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "BackgroundExecutor");
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        });
    }
}
