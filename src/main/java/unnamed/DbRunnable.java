/*
 * A Runnable whose int kind picks the job and how owner, argument and target are cast. Both
 * storage lookups run wherever run() is called and hand their result to the consumer by posting to
 * the owner's mainHandler, so the consumer is called on that handler's thread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

public final class DbRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object target;

    public DbRunnable(Object owner, Object argument, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 forwards a media event. Kind 2 looks up the id saved under a URL; every other kind
        // looks up a reading-list URL.
        switch (this.kind) {
            case 0:
                // The int and the period id come from the Pair and the load data from target; a
                // null first element would throw when unboxed.
                MediaEventListener listener = ((MediaEventRelay.Forwarder) this.owner).this$0.listener;
                Pair pair = (Pair) this.argument;
                int intValue = ((Integer) pair.first).intValue();
                MediaSourceInfo.PeriodId periodId = (MediaSourceInfo.PeriodId) pair.second;
                listener.onEvent(intValue, periodId, (LoadData) this.target);
                return;
            case 2: {
                // The reading-list id saved under an article URL, or null when it is not saved.
                ListenerHub hub = (ListenerHub) this.owner;
                Long id = hub.storage.getIdByUrl((String) this.argument);
                hub.mainHandler.post(new TaskRunnable4(5, (Consumer2) this.target, id));
                return;
            }
            default:
                ListenerHub listenerHub = (ListenerHub) this.owner;
                // The database comes from a lazy holder and may be null, in which case no query
                // runs and the consumer is sent null.
                SQLiteDatabase database = (SQLiteDatabase) listenerHub.storage.lazyDatabase.get();
                Cursor cursor = null;
                Object url = null;
                if (database != null) {
                    try {
                        cursor = database.query("reading", new String[]{"url"}, "content_path=?", new String[]{(String) this.argument}, null, null, null);
                        // Only the first matching row is read; if several rows share the content
                        // path, the rest are ignored.
                        if (cursor.moveToFirst()) {
                            url = cursor.getString(0);
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when reading
                        // throws.
                        IoUtils.closeQuietly(cursor);
                    }
                }
                listenerHub.mainHandler.post(new TaskRunnable4(5, (Consumer2) this.target, url));
                return;
        }
    }
}
