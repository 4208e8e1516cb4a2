package unnamed;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/**
 * Writes the given row values over an activity's stored row (FavoriteSync: a fetched activity whose payload changed,
 * with the stored counters and highlight), on the store's executor.
 */
public final class UpdateItemTask implements Runnable {
    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final String itemId;
    @NonNull
    public final ContentValues values;

    public UpdateItemTask(@NonNull SyncExecutor store, @NonNull AuthorizedDomainsConfig locale, @NonNull String itemId,
            @NonNull ContentValues values) {
        this.store = store;
        this.locale = locale;
        this.itemId = itemId;
        this.values = values;
    }

    @Override
    public void run() {
        store.updateRow(locale, itemId, values);
    }
}
