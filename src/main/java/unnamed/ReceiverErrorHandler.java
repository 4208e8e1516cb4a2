package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReceiverErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ReceiverErrorHandler(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((CancelHandler) this.receiver).handleError(th);
        // Function1 needs a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
