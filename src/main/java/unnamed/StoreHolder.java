/*
 * Holds one StateStore, created with the holder and never replaced.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StoreHolder {
    @NotNull
    public final StateStore store = new StateStore();
}
