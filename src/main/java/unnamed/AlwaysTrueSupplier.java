/*
 * Kotlin zero-argument function that always returns Boolean.TRUE; the shared TRUE_SUPPLIER
 * instance is built with arity 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AlwaysTrueSupplier extends LambdaBase implements Function0 {
    public static final AlwaysTrueSupplier TRUE_SUPPLIER = new AlwaysTrueSupplier(0);

    public AlwaysTrueSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
