package unnamed;

import androidx.annotation.NonNull;

/** Runs its task when the user pulls a page to refresh it. */
public final class RefreshListenerAdapter implements LoadStateHolder.Listener {
    @NonNull
    public final Runnable onRefresh;

    public RefreshListenerAdapter(@NonNull Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    @Override
    public void onRefresh() {
        onRefresh.run();
    }
}
