/*
 * A singleton ViewModelStoreOwner backed by one static ViewModelStore. Every ViewModel obtained
 * through INSTANCE lands in that store and stays there until the store is cleared.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 每次调用 {@link #getViewModelStore()} 时都返回相同存储的所有者。
 */
public final class SharedViewModelStoreOwner implements androidx.lifecycle.ViewModelStoreOwner {
    @NotNull
    public static final SharedViewModelStoreOwner INSTANCE = new SharedViewModelStoreOwner();

    @NotNull
    public static final androidx.lifecycle.ViewModelStore sharedViewModelStore = new androidx.lifecycle.ViewModelStore();

    @Override
    @NotNull
    public final androidx.lifecycle.ViewModelStore getViewModelStore() {
        return sharedViewModelStore;
    }
}
