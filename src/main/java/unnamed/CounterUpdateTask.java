package unnamed;

import androidx.annotation.NonNull;

/** Writes an activity's new show counters to its stored row (on the store's executor). */
public final class CounterUpdateTask implements Runnable {
    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final String itemId;
    @NonNull
    public final CounterUpdate update;

    public CounterUpdateTask(@NonNull SyncExecutor store, @NonNull AuthorizedDomainsConfig locale,
            @NonNull String itemId, @NonNull CounterUpdate update) {
        this.store = store;
        this.locale = locale;
        this.itemId = itemId;
        this.update = update;
    }

    @Override
    public void run() {
        store.updateRow(locale, itemId, update.toContentValues());
    }
}
