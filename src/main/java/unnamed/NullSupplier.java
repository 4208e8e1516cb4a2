package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that always returns null; use INSTANCE.
 */
public final class NullSupplier implements Function0<Object> {
    public static final NullSupplier INSTANCE = new NullSupplier();
    public static final NullSupplier instance = INSTANCE;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
