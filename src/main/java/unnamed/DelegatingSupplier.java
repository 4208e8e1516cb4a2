/*
 * Adapts a DefaultSupplier to Kotlin's Function0: invoke forwards to the delegate and returns its
 * result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class DelegatingSupplier extends LambdaBase implements Function0 {

    public final DefaultSupplier delegate;

    public DelegatingSupplier(DefaultSupplier delegate) {
        super(0);
        this.delegate = delegate;
    }

    @Override
    @NotNull
    public final Object invoke() {
        return delegate.invoke();
    }

}
