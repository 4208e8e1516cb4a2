/*
 * Holds one static NullableFactory, built from NullSupplier.instance and shared process-wide.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedStateHolder {

    @NotNull
    public static final NullableFactory sharedState = new NullableFactory<>(NullSupplier.instance);
}
