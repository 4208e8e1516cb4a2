/*
 * Supplies CreationExtras for a ViewModel on demand: invoke resolves the owner from a LazyValue
 * and returns that owner's default creation extras.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelExtrasProvider extends LambdaBase implements Function0 {
    public final Object owner;

    public DefaultViewModelExtrasProvider(LazyValue owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Forcing the LazyValue here, not in the constructor, puts off resolving the owner until
        // extras are requested.
        ViewModelStoreOwner viewModelOwner = (ViewModelStoreOwner) ((LazyValue) this.owner).getValue();
        HasDefaultViewModelProviderFactory extrasOwner = viewModelOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelOwner : null;
        // An owner without a default factory yields CreationExtras.Empty, so the result is never
        // null.
        return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
