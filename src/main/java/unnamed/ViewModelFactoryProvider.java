package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a view model factory. The owner's default factory wins, otherwise the fragment's is
 * used.
 */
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
        // The owner is read from the lazy value on each invoke, not at construction.
        ViewModelOwner viewModelStoreOwner = (ViewModelOwner) ((LazyValue) this.lazyOwner$delegate).getValue();
        DefaultFactoryOwner hasDefaultViewModelFactory;
        if (viewModelStoreOwner instanceof DefaultFactoryOwner) {
            hasDefaultViewModelFactory = (DefaultFactoryOwner) viewModelStoreOwner;
        } else {
            hasDefaultViewModelFactory = null;
        }
        ModelProvider.Factory defaultViewModelProviderFactory;
        // An owner that is not a DefaultFactoryOwner, or that returns null, falls back to the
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
