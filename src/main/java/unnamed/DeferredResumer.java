/*
 * Runnable that passes the result of a ListenableFutureCompat to a coroutine continuation: run
 * reads the value with get and resumes the continuation with it. If a CancellationException is
 * thrown, the continuation is cancelled. Any other throwable resumes it with a failure result that
 * carries the exception's cause, or the exception itself when it has no cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class DeferredResumer implements Runnable {
    public final CancellableContinuation continuation;
    public final ListenableFutureCompat<Object> deferred;

    @Override
    public final void run() {
        CancellableContinuation target = continuation;
        try {
            target.resumeWith(deferred.get());
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause == null) {
                cause = e;
            }
            if (e instanceof CancellationException) {
                target.cancel(cause);
            } else {
                target.resumeWith(ResultKt.createFailure(cause));
            }
        }
    }

    public DeferredResumer(CancellableContinuation cancellableContinuation, ListenableFutureCompat<Object> listenableFutureCompat) {
        this.continuation = cancellableContinuation;
        this.deferred = listenableFutureCompat;
    }
}
