/*
 * Zero-argument function whose shared INSTANCE returns ProviderDefaults.DEFAULT on every call;
 * ChipComposables uses it as the default of DEFAULT_PROVIDER.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultProviderLambda extends LambdaBase implements Function0 {
    public static final DefaultProviderLambda INSTANCE = new DefaultProviderLambda(0);

    public DefaultProviderLambda(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return ProviderDefaults.DEFAULT;
    }
}
