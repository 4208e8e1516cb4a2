package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps a FeedDataHolder's request info in step with the account: each new CachedRequest the
 * account manager hands out replaces the holder's; a failed lookup leaves it without one.
 */
public final class FeedDataObserver implements LoadCallback<CachedRequest> {
    @NonNull
    public final FeedDataHolder holder;
    @NonNull
    public final AccountManager2 accountManager;

    public FeedDataObserver(@NonNull FeedDataHolder holder, @NonNull AccountManager2 accountManager) {
        this.holder = holder;
        this.accountManager = accountManager;
    }

    @Override
    public void onLoaded(@Nullable CachedRequest data) {
        holder.cachedRequest = data;
    }

    @Override
    public void onFailed() {
        holder.cachedRequest = null;
    }
}
