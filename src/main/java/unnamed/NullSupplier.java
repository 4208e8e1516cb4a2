package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that always returns null; use INSTANCE (or instance).
 */
public final class NullSupplier extends LambdaBase<Object> implements Function0<Object> {
    public static final NullSupplier INSTANCE = new NullSupplier(0);
    public static final NullSupplier instance = INSTANCE;

    public NullSupplier(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
