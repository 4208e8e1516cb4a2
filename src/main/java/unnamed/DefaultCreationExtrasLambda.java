package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultCreationExtrasLambda
extends LambdaBase
implements Function0 {
    public final Object viewModelStoreOwner;

    public DefaultCreationExtrasLambda(Lazy2 lazy2) {
        super(0);
        this.viewModelStoreOwner = lazy2;
    }

    /**
     * The lazy owner is resolved on each call. Owners without a default factory get empty extras
     * rather than null.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy2)this.viewModelStoreOwner).getValue();
        HasDefaultViewModelFactory factory = viewModelStoreOwner instanceof HasDefaultViewModelFactory
                ? (HasDefaultViewModelFactory)viewModelStoreOwner
                : null;
        return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
