/*
 * Function1 that resumes a cancellable continuation with Unit, whatever Throwable it is given. The
 * waiting coroutine therefore carries on with a normal return rather than an exception.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResumeOnError implements Function1 {

    public final CancellableContinuation continuation;

    public ResumeOnError(CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable error = (Throwable) cause;
        continuation.resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
