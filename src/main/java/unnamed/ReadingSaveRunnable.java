/*
 * Runs one of three deferred jobs chosen by kind, each reading its inputs from the three untyped
 * slots. Kind 0 submits a runnable with its token to a serial executor, and kind 1 hands a string
 * and callback to GaugeManager.a. Any other kind saves an article to the reading table and then
 * posts a DispatchTask to the hub's main handler. The slots must hold the types each kind casts
 * to, or a ClassCastException is thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.opera.android.browser.ArticleData;

public final class ReadingSaveRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ReadingSaveRunnable(Object obj, Object obj2, Object obj3, int kind) {

    this.kind = kind;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
}

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                SerialTaskExecutor dispatcher = (SerialTaskExecutor) first;
                Runnable runnable = (Runnable) second;
                TaskQueue.Token tokenCallback = (TaskQueue.Token) third;

                // getClass throws NullPointerException here if the executor holder is null, before
                // anything is submitted.
                dispatcher.getClass();
                dispatcher.executor.execute(new TaskRunnable(0 , runnable, tokenCallback));
            }
            case 1 -> {
                GaugeManager gaugeManager = (GaugeManager) first;
                ResponseCallback callback = (ResponseCallback) third;
                GaugeManager.a(gaugeManager, (String) second, callback);
            }
            default -> {
            ListenerHub hub = (ListenerHub) first;
            ArticleData articleData = (ArticleData) second;
            String contentFilePath = (String) third;

            String url = articleData.articleUrl;
            ReadingDatabaseHelper db = hub.storage;
            // An already saved URL makes the whole job a no-op: nothing is inserted and no task is
            // posted.
            if (db.getIdByUrl(url) == null) {
                String title = articleData.title;

                String type = articleData.type;
                // The stored timestamp is wall-clock time at save, not a time carried by the
                // article.
                long currentTimeMillis = System.currentTimeMillis();
                String newsId = articleData.newsId;
                String articleId = articleData.articleId;
                String thumbnailPath = articleData.thumbnail;

                // With no database available the insert is skipped, but the task below is still
                // posted.
                SQLiteDatabase database = (SQLiteDatabase) db.lazyDatabase.getValue();
                if (database != null) {
                    database.beginTransaction();
                    // If anything throws before setTransactionSuccessful, endTransaction in
                    // finally rolls the insert back and the exception propagates.
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("url", url);
                        contentValues.put("title", title);
                        contentValues.put("timestamp", Long.valueOf(currentTimeMillis));
                        contentValues.put("type", type);
                        contentValues.put("content_path", contentFilePath);
                        contentValues.put("news_id", newsId);
                        contentValues.put("news_entry_id", articleId);
                        contentValues.put("image_path", thumbnailPath);
                        database.insert("reading", null, contentValues);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
                hub.mainHandler.post(new DispatchTask(hub, 7));
            }
        }
    }
}
}
