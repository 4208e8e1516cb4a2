package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A query of the offline-reading store, run on its executor; kind 4 reads one page of the saved
 * articles by category (newest category first) into an {@link AdapterLoadTask} and hands that
 * task to the main thread.
 */
public final class StorageQueryTask implements Runnable {
    public final int kind;
    @NonNull
    public final ObservableRegistry storage;
    @NonNull
    public final Object task;

    public StorageQueryTask(int kind, @NonNull ObservableRegistry storage, @NonNull Object task) {
        this.kind = kind;
        this.storage = storage;
        this.task = task;
    }

    @Override
    public void run() {
        // Only kind 4 (the offline page's load) is constructed.
        AdapterLoadTask load = (AdapterLoadTask) task;
        SQLiteDatabase db = storage.storage.databaseHolder.get();
        if (db != null) {
            try (Cursor c = db.rawQuery("SELECT category, COUNT(*) FROM offlineReading GROUP BY category"
                    + " ORDER BY MAX(timestamp) DESC LIMIT -1 OFFSET ?", new String[] {Integer.toString(load.offset)})) {
                while (c.moveToNext()) {
                    if (c.getString(0) != null) {
                        load.counts.put(c.getString(0), c.getLong(1));
                    }
                }
            }
            for (String category : load.counts.keySet()) {
                ArrayList<NewsItem4> items = new ArrayList<>();
                try (Cursor c = db.query("offlineReading", ObservableRegistry.ARTICLE_COLUMNS,
                        "category = ?", new String[] {category}, null, null, "timestamp DESC",
                        Integer.toString(AdapterLoadTask.ARTICLES_PER_CATEGORY))) {
                    while (c.moveToNext()) {
                        items.add(ObservableRegistry.readArticle(c, category));
                    }
                }
                load.articles.put(category, items);
            }
        }
        ThreadUtils.postToMainThread(load);
    }
}
