/*
 * Supplies CreationExtras for a ViewModel from a lazily resolved ViewModelStoreOwner.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class DefaultCreationExtrasLambda
extends LambdaBase
implements Function0 {
    public final Object viewModelStoreOwner;

    public DefaultCreationExtrasLambda(Lazy ownerLazy) {
        super(0);
        this.viewModelStoreOwner = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy)this.viewModelStoreOwner).getValue();
        // Resolving the Lazy here forces the owner to be created on the first invoke.
        HasDefaultViewModelProviderFactory factory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner
                : null;
        // Owners without a default factory fall back to CreationExtras.Empty, so the result is
        // never null from this branch.
        return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
