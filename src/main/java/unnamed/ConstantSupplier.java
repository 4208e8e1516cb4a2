/*
 * Kotlin Function0 singleton whose invoke always returns SharedDefaults.DEFAULT_VALUE; INSTANCE
 * passes 0 to LambdaBase.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier extends LambdaBase implements Function0 {
    public static final ConstantSupplier INSTANCE = new ConstantSupplier(0);

    @Override
    public final Object invoke() {
        return SharedDefaults.DEFAULT_VALUE;
    }

    public ConstantSupplier(int i) {
        super(i);
    }
}
