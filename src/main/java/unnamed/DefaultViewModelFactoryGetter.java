/*
 * Supplies the ViewModelProvider.Factory for a view model whose store owner is produced lazily.
 * invoke resolves the owner and uses that owner's default factory when it offers a non-null one.
 * Otherwise it falls back to the fragment's default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryGetter extends LambdaBase implements Function0 {
    public final MatchInfoFragment fragment;
    public final Object ownerLazy;

    public DefaultViewModelFactoryGetter(MatchInfoFragment matchInfoFragment, Lazy ownerLazy) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.fragment = matchInfoFragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelFactory;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // The first getValue call creates the owner, and later calls return the same instance.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelFactory = null;
        }
        if (!(hasDefaultViewModelFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelFactory.getDefaultViewModelProviderFactory()) == null)) {
            return defaultViewModelProviderFactory;
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
