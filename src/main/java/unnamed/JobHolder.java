/*
 * Keeps a LazyValue2 for CachedRequest created from the account manager. Nothing in this class
 * reads it.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class JobHolder {
    @NonNull
    private final LazyValue2<CachedRequest> tracker;

    public JobHolder(@NonNull final AccountManager2 accountManager) {
        tracker = new LazyValue2<>(accountManager, true);
    }
}
