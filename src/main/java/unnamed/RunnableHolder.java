/*
 * Holds one optional runnable fixed at construction; the no-argument constructor leaves it null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class RunnableHolder {
    @Nullable
    public final Runnable task;

    public RunnableHolder() {
        this(null);
    }

    public RunnableHolder(@Nullable Runnable runnable) {
        this.task = runnable;
    }
}
