package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Set;

/**
 * Reads the stored activities of one edition (only the given ids, when a set is given) on the
 * store's executor and hands them, keyed by id, to the callback on the main thread.
 */
public final class LoadStateTask implements Runnable {
    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final Consumer2<HashMap<String, NewsItem2>> callback;
    @NonNull
    public final AuthorizedDomainsConfig locale;
    @Nullable
    public final Set<String> ids;

    public LoadStateTask(@NonNull SyncExecutor store, @NonNull Consumer2<HashMap<String, NewsItem2>> callback,
            @NonNull AuthorizedDomainsConfig locale, @Nullable Set<String> ids) {
        this.store = store;
        this.callback = callback;
        this.locale = locale;
        this.ids = ids;
    }

    @Override
    public void run() {
        HashMap<String, NewsItem2> items = new HashMap<>();
        SQLiteDatabase db = (SQLiteDatabase) store.databaseHolder.getDatabase();
        if (db != null) {
            try (Cursor cursor = db.query("activities", null, "country = ? AND language = ?",
                    new String[] {locale.country, locale.language}, null, null, "start_time")) {
                while (cursor.moveToNext()) {
                    NewsItem2 item = SyncExecutor.readEntry(cursor);
                    if (item != null && (ids == null || ids.contains(item.id))) {
                        items.put(item.id, item);
                    }
                }
            }
        }
        ThreadUtils.postToMainThread(() -> callback.accept(items));
    }
}
