package unnamed;

import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

/**
 * Cancelled continuation, completed exceptionally with the cause or with a plain cancellation.
 */
public final class CancelledContinuation extends CompletedExceptionally {
    // The field is looked up by name through the updater below.
    private volatile int _resumed$volatile = 0;
    /**
     * The name string must match the field above; renaming either fails when the class
     * initialises.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");

    public CancelledContinuation(@NotNull CancellableContinuation continuation,
                                 Throwable cause, boolean handled) {
        // A null cause becomes a CancellationException naming the continuation, so the exceptional
        // result always carries a throwable.
        super((cause != null) ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"),
                handled);

    }

}
