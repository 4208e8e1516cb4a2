package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Work run on an executor, chosen by kind. Kind 5 (the reading list page): reads the saved news of
 * the ListenerHub's reading table, newest first, and hands them to the callback on the main thread.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;

    public IndexedTask(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ListenerHub hub = (ListenerHub) target;
            ArrayList<ReadingListAdapter.Entry> entries = new ArrayList<>();
            SQLiteDatabase database = (SQLiteDatabase) hub.storage.lazyDatabase.get();
            // With no database the list is empty.
            if (database != null) {
                Cursor cursor = null;
                try {
                    cursor = database.query("reading", new String[]{"id", "url", "title", "timestamp", "type", "content_path"},
                            null, null, null, null, "timestamp DESC");
                    while (cursor.moveToNext()) {
                        entries.add(new ReadingListAdapter.Entry(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                                cursor.getLong(3), cursor.getString(4), cursor.getString(5)));
                    }
                } finally {
                    IoUtils.closeQuietly(cursor);
                }
            }
            hub.mainHandler.post(new TaskRunnable4(5, callback, entries));
        }
    }
}
