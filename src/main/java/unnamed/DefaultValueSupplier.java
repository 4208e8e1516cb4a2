/*
 * A no-argument function whose every call returns the shared SpanStyleDefaults.defaultValue, so
 * the single INSTANCE can be reused.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier
extends LambdaBase
implements Function0 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier(0);

    public DefaultValueSupplier(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return SpanStyleDefaults.defaultValue;
    }
}
