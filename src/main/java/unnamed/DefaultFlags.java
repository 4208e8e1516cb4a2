/*
 * Holds one shared NullableFactory built from FalseSupplier.instance, which returns Boolean.FALSE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultFlags {
    @NotNull
    public static final NullableFactory lazyDefaultFlag = new NullableFactory(FalseSupplier.instance);
}
