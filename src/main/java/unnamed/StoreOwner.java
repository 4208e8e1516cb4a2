package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Owns a store of view models, which its sync section clears (ActionAdapter's execute).
 */
public class StoreOwner implements ViewModelStoreOwner {
    @NonNull
    public final ViewModelStore store = new ViewModelStore();

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
