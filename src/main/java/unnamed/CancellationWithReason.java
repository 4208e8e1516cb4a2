/*
 * Signals a cancellation with a status message and keeps the timeout coroutine involved; the field
 * is transient, so serialization skips it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class CancellationWithReason extends CancellationException {
    public final transient TimeoutCoroutine coroutine;

    public CancellationWithReason(@NotNull String status, TimeoutCoroutine coroutine) {
        super(status);
        this.coroutine = coroutine;
    }
}
