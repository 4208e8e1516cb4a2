/*
 * Shared zero-arity Function0 whose invoke builds a new DefaultValueHolder(false, 3, 0) on every
 * call, so no two callers get the same holder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueHolderSupplier extends LambdaBase implements Function0 {
    public static final DefaultValueHolderSupplier INSTANCE = new DefaultValueHolderSupplier(0);

    public DefaultValueHolderSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new DefaultValueHolder(false, 3, 0);
    }
}
