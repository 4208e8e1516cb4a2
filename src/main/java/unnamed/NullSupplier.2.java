package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke always returns null; use the shared instance.
 */
public final class NullSupplier extends LambdaBase implements Function0 {
    public static final NullSupplier instance;
    static {
        instance= new NullSupplier(0);
    }
    @Override
    public final Object invoke() {
        return null;
    }

    public NullSupplier(int i) {
        super(i);
    }
}
