/*
 * Holds a failed outcome: the thrown exception plus a handled flag kept as an int, so the shared
 * static updater can change it atomically from any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

public class CompletedExceptionally {
    private volatile int _handled$volatile;
    /**
     * The updater finds the field by its name string, so renaming the field makes class loading
     * fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled$volatile");
    @NotNull
    public final Throwable exception;

    public CompletedExceptionally(@NotNull Throwable exception, boolean handled) {
        this.exception = exception;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.exception + "]";
    }
}
