/*
 * Owns one StateStore, created with the holder, and returns it unchanged from getStore.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyStateHolder {
    @NotNull
    public final StateStore store = new StateStore();

    @NotNull
    public final StateStore getStore() {
        return this.store;
    }
}
