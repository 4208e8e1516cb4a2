/*
 * Loads the entries of the activities table that match the country and language of the given
 * locale, ordered by start_time. Each row becomes an entry through SyncExecutor.readEntry. When a
 * filter set is given, only entries whose id is in it are kept. The result is a map from id to
 * entry, handed to the callback on the main thread.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public final class ActivitiesQueryTask implements Runnable {
    public final SyncExecutor database;
    public final Consumer2 callback;
    public final AuthorizedDomainsConfig locale;
    public final HashSet filterIds;

    public ActivitiesQueryTask(SyncExecutor database, Consumer2 callback, AuthorizedDomainsConfig locale, HashSet filterIds) {
        this.database = database;
        this.callback = callback;
        this.locale = locale;
        this.filterIds = filterIds;
    }


    @Override
    public final void run() {
        SyncExecutor database = this.database;
        HashMap map = new HashMap();
        SQLiteDatabase db = (SQLiteDatabase) database.databaseHelper.getDatabase();
        Consumer2 callback = this.callback;
        // With no database the callback is still called, with an empty map, so the caller gets a
        // reply either way.
        if (db == null) {
            ThreadUtils.postToMainThread(new ActionRunnable11(5, callback, map));
            return;
        }
        String table = "activities";
        String[] selectionArgs = {this.locale.country, this.locale.language};
        CursorHolder cursorHolder = new CursorHolder(db.query(table, null, "country = ? AND language = ? ", selectionArgs, null, null, "start_time"));
        while (cursorHolder.cursor.moveToNext()) {
            // readEntry may return null for a row; that row is skipped.
            NewsItem2 article = SyncExecutor.readEntry(cursorHolder);
            if (article != null) {
                HashSet set = this.filterIds;
                String objectId = article.id;
                // Without a filter every entry is kept.
                if (set != null && !set.contains(objectId)) {
                } else {
                    // If two rows share an id, the later row replaces the earlier one in the map.
                    map.put(objectId, article);
                }
            }
        }
        // The cursor is closed before the result is posted, so the callback runs after the query
        // work is done.
        IoUtils.closeQuietly(cursorHolder);
        ThreadUtils.postToMainThread(new ActionRunnable11(5, callback, map));
    }
}
