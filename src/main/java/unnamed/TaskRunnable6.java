/*
 * Runs one of two tasks when executed. Type 0 removes offline-reading entries: it reads the stored
 * file paths for the given ids, deletes those files, deletes the rows, then posts a refresh to the
 * main thread and an OfflineReadingDeletedEvent carrying extra. Type 1 builds an
 * ArticleLoadCallback2 for an article and sends it through a NewsRequestCallback using the news
 * feed backend. Both tasks run on the thread that calls run.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of two unrelated actions chosen by type (any other type does nothing); what target,
 * payload and extra must hold depends on type, and a mismatch fails with ClassCastException.
 */
public final class TaskRunnable6 implements Runnable {
    public final int type;

    public final Object target;
    public final Serializable payload;
    public final Object extra;

    public TaskRunnable6(Object target, Serializable payload, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ObservableRegistry manager = (ObservableRegistry) target;
                ObservableRegistry.Storage storage = manager.storage;
                // Paths are collected while the cursor is open, and the files are deleted only
                // after it has been closed.
                ArrayList<String> paths = new ArrayList<>();
                Lazy database = storage.databaseHolder;
                SQLiteDatabase db = (SQLiteDatabase) database.get();
                // payload must be an ArrayList of ids, joined into the SQL as text; [3, 7] gives
                // "id in (3,7)", and an empty list gives "id in ()", which SQLite accepts as
                // matching no row.
                ArrayList ids = (ArrayList) payload;
                // With no database the query is skipped and paths stays empty, but the row delete
                // below still runs if the second get returns a database.
                if (db != null) {
                    String[] columns = {"image_path", "content_path", "detail_image_path"};
                    String selection = "id in (" + TextUtils.join(",", ids) + ")";
                    Cursor cursor = null;
                    try {
                        // Columns are read by index in the order of the columns array: image,
                        // content, then detail images.
                        cursor = db.query("offlineReading", columns, selection, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            do {
                                String imagePath = cursor.getString(0);
                                if (!TextUtils.isEmpty(imagePath)) {
                                    paths.add(imagePath);
                                }
                                String contentPath = cursor.getString(1);
                                if (!TextUtils.isEmpty(contentPath)) {
                                    paths.add(contentPath);
                                }
                                // Detail images are stored as one ';'-separated value
                                String detailImagePaths = cursor.getString(2);
                                if (!TextUtils.isEmpty(detailImagePaths)) {
                                    // For example "a.jpg;b.jpg" adds two paths.
                                    paths.addAll(Arrays.asList(detailImagePaths.split(";")));
                                }
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        IoUtils.closeQuietly(cursor);
                    }
                }
                // Paths that start with either content-URI prefix have it removed, and the rest is
                // used as a file path; replace removes every occurrence of the prefix, not only
                // the leading one.
                for (String path : paths) {
                    if (path.startsWith("content://com.news.app.global.es.compressedwebviewarchive")) {
                        path = path.replace("content://com.news.app.global.es.compressedwebviewarchive", "");
                    } else if (path.startsWith("content://com.news.app.global.es.offlinehtml")) {
                        path = path.replace("content://com.news.app.global.es.offlinehtml", "");
                    }
                    // The result of delete is ignored, so a missing file is skipped without error.
                    new File(path).delete();
                }
                // Rows are deleted even when no file path was found for them.
                SQLiteDatabase writableDb = (SQLiteDatabase) database.get();
                if (writableDb != null) {
                    writableDb.execSQL(String.format("DELETE FROM offlineReading WHERE id IN (%1$s)",
                            TextUtils.join(",", ids)));
                }
                ThreadUtils.postToMainThread(new OfflineRefreshAction(manager, 8));
                OfflineReadingDeletedEvent event = new OfflineReadingDeletedEvent();
                // extra must be an ArrayList or null, or the cast throws ClassCastException.
                event.items = (ArrayList) extra;
                EventDispatcher2.post(event);
                return;
            }
            // Loads the article's related news; payload must be an AtomicBoolean and extra a LoadListener.
            case 1: {
                // target must be a NewsArticleAction.
                NewsArticleAction article = (NewsArticleAction) target;
                NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
                ArticleLoadCallback2 callback =
                        new ArticleLoadCallback2(article, (AtomicBoolean) payload, (LoadListener) extra);
                // The request is sent right away on the current thread.
                NewsRequestCallback request = new NewsRequestCallback(newsFeed, callback);
                request.send();
                return;
            }
        }
    }
}
