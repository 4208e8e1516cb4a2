/*
 * Adapts a ScheduledFuture to CancellableHandle, so a cancelled operation also cancels its
 * scheduled task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import org.jetbrains.annotations.NotNull;

public final class CancelFutureOnCancel implements CancellableHandle {
    @NotNull
    public final ScheduledFuture future;

    public CancelFutureOnCancel(@NotNull ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void onCancel(Throwable th) {
        // Passing false lets a task that has already started run to completion; the Throwable is
        // ignored.
        this.future.cancel(false);
    }

    @NotNull
    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
