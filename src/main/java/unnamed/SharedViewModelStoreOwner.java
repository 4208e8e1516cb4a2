package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 每次调用 {@link #getViewModelStore()} 时都返回相同存储的所有者。
 */
public final class SharedViewModelStoreOwner implements ViewModelStoreSource {
    @NotNull
    public static final SharedViewModelStoreOwner INSTANCE = new SharedViewModelStoreOwner();

    @NotNull
    public static final ModelStore sharedViewModelStore = new ModelStore();

    @Override
    @NotNull
    public final ModelStore getViewModelStore() {
        // Every caller gets the same store, so its view models outlive any single owner.
        return sharedViewModelStore;
    }
}
