/*
 * Exposes IndexHandler.handle as a two-argument Kotlin function. invoke unboxes both Number
 * arguments to ints, calls handle with the bound receiver, and returns Unit; the receiver must be
 * an IndexHandler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexHandlerInvokeAdapter extends cz4 implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        IndexHandler.handle((IndexHandler) this.receiver, ((Number) p1).intValue(), ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public IndexHandlerInvokeAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
