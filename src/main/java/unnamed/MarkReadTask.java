package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * Marks a saved offline article read in the store (its readed flag), on the store's executor, and
 * tells the store's listeners on the main thread.
 */
public final class MarkReadTask implements Runnable {
    @NonNull
    public final ObservableRegistry store;
    /** The article's row id in the store. */
    public final long id;

    public MarkReadTask(@NonNull ObservableRegistry store, long id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        SQLiteDatabase db = store.storage.databaseHolder.get();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("readed", "1");
        if (db.update("offlineReading", values, "id = ?", new String[] {Long.toString(id)}) > 0) {
            ThreadUtils.postToMainThread(new OfflineRefreshAction(store, 8));
        }
    }
}
