/*
 * A Kotlin function reference of arity one. invoke treats its argument as a Throwable, passes it
 * to the bound receiver's handleError, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReceiverErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ReceiverErrorHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Throwable argument, or a receiver that is not a CancelHandler, fails with
        // ClassCastException.
        Throwable error = (Throwable) obj;
        ((CancelHandler) this.receiver).handleError(error);
        return Unit.INSTANCE;
    }
}
