/*
 * Supplies the ViewModelProvider.Factory for a ViewModel when invoked. It resolves the lazy owner
 * and uses that owner's default factory when it offers one, and otherwise the fragment's own
 * default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final MatchInfoFragment fragment;
    public final Object lazyOwner$delegate;

    public ViewModelFactoryProvider(MatchInfoFragment costoClassifyObserver, LazyValue lazy) {
        super(0);
        this.fragment = costoClassifyObserver;
        this.lazyOwner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // The lazy value is resolved here rather than in the constructor, so the owner is not
        // obtained until invoke runs. It must be a ViewModelStoreOwner, or the cast throws.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((LazyValue) this.lazyOwner$delegate).getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelFactory;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelFactory = null;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // An owner that is not a HasDefaultViewModelProviderFactory, or that returns null, falls back to the
        // fragment's factory.
        if (hasDefaultViewModelFactory != null) {
            defaultViewModelProviderFactory = hasDefaultViewModelFactory.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
