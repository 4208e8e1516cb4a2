/*
 * Zero-argument Kotlin function that always returns Boolean.FALSE; instance is the shared copy
 * built with arity 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier extends LambdaBase implements Function0 {

    public static final FalseSupplier instance = new FalseSupplier(0);

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FalseSupplier(int arity) {
        super(arity);
    }
}
