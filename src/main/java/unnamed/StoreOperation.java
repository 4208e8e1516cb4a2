package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/** Deletes one activity of an edition from the store (operation {@link #DELETE}, on the store's executor). */
public final class StoreOperation implements Runnable {
    public static final int DELETE = 1;

    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @NonNull
    public final String itemId;
    public final int operation;

    public StoreOperation(@NonNull SyncExecutor store, @NonNull AuthorizedDomainsConfig locale, @NonNull String itemId,
            int operation) {
        this.store = store;
        this.locale = locale;
        this.itemId = itemId;
        this.operation = operation;
    }

    @Override
    public void run() {
        SQLiteDatabase db = (SQLiteDatabase) store.databaseHolder.getDatabase();
        if (db != null && operation == DELETE) {
            db.delete("activities", SyncExecutor.ROW_WHERE, SyncExecutor.rowArgs(locale, itemId));
        }
    }
}
