package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The offline-reading store: the saved articles (table offlineReading) with the pages fetched for
 * them, the urls already stored (cache) and the listeners told when the saved articles change.
 * Database work runs on its executor.
 */
public final class ObservableRegistry {
    /** Told on the main thread when saved articles are added, read or deleted. */
    public interface DataChangeListener {
        void onDataChanged();
    }

    /** Opens the offline-reading database on first use. */
    public static final class Storage extends SQLiteOpenHelper {
        public final Lazy<SQLiteDatabase> databaseHolder = new Lazy<SQLiteDatabase>() {
            @Override
            public SQLiteDatabase create() {
                try {
                    return getWritableDatabase();
                } catch (SQLiteException e) {
                    return null;
                }
            }
        };

        public Storage(@NonNull Context context) {
            super(context, "offline_reading.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE offlineReading (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, title TEXT,"
                    + " category TEXT, timestamp INTEGER, readed TEXT DEFAULT '0', image_path TEXT, content_path TEXT,"
                    + " detail_image_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS offlineReading");
            onCreate(db);
        }
    }

    @Nullable
    private static ObservableRegistry instance;

    @NonNull
    public final Storage storage;
    @NonNull
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The page urls already stored, so that they are not fetched again. */
    @NonNull
    public final Set<String> cache = Collections.synchronizedSet(new HashSet<>());
    @NonNull
    public final Map<DataChangeListener, Boolean> listeners = new WeakHashMap<>();

    private ObservableRegistry(@NonNull Context context) {
        storage = new Storage(context);
        executor.submit(this::loadStoredUrls);
    }

    @NonNull
    public static synchronized ObservableRegistry getInstance() {
        if (instance == null) {
            instance = new ObservableRegistry(App.appContext);
        }
        return instance;
    }

    /** A category the reader has switched off: it is not offered for offline download. */
    public static boolean isHidden(@NonNull KeyedItem category) {
        return !category.isEnabled();
    }

    private void loadStoredUrls() {
        SQLiteDatabase db = storage.databaseHolder.get();
        if (db == null) {
            return;
        }
        try (Cursor cursor = db.query("offlineReading", new String[] {"url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                cache.add(cursor.getString(0));
            }
        }
    }

    /** The columns {@link #readArticle} reads, in its order. */
    static final String[] ARTICLE_COLUMNS = {"url", "title", "timestamp", "image_path", "id", "readed", "content_path"};

    /** The saved article at the cursor's row (queried with {@link #ARTICLE_COLUMNS}): its row id, read flag and saved copy. */
    @NonNull
    static NewsItem4 readArticle(@NonNull Cursor c, @NonNull String category) {
        long time = c.getLong(2);
        NewsItem4 item = new NewsItem4(null, null, null, c.getString(1), time, null, c.getString(0), false,
                c.getString(3), null, category, null, time, null, null, null);
        item.id = c.getLong(4);
        item.read = "1".equals(c.getString(5));
        item.contentPath = c.getString(6);
        return item;
    }

    /** The number of saved articles; 0 without a database. */
    public long getArticleCount() {
        SQLiteDatabase db = storage.databaseHolder.get();
        return db == null ? 0L : DatabaseUtils.queryNumEntries(db, "offlineReading");
    }

    /** The number of saved articles of a category; 0 without a database. */
    public long getCategoryArticleCount(@NonNull String category) {
        SQLiteDatabase db = storage.databaseHolder.get();
        return db == null ? 0L : DatabaseUtils.queryNumEntries(db, "offlineReading", "category = ?", new String[] {category});
    }

    /**
     * Loads the newest saved articles of a category, saved before the time (any when negative),
     * whose title holds the query (any when empty), at most limit (all when negative); the callback
     * gets them on the main thread.
     */
    public void loadArticles(@NonNull Consumer2<List<NewsItem4>> callback, @NonNull String category,
            @NonNull String query, long before, int limit) {
        executor.submit(() -> {
            ArrayList<NewsItem4> result = new ArrayList<>();
            SQLiteDatabase db = storage.databaseHolder.get();
            if (db != null) {
                StringBuilder where = new StringBuilder("category = ?");
                ArrayList<String> args = new ArrayList<>(Collections.singletonList(category));
                if (!query.isEmpty()) {
                    where.append(" AND title LIKE ?");
                    args.add("%" + query + "%");
                }
                if (before >= 0) {
                    where.append(" AND timestamp < ?");
                    args.add(Long.toString(before));
                }
                try (Cursor c = db.query("offlineReading", ARTICLE_COLUMNS,
                        where.toString(), args.toArray(new String[0]), null, null, "timestamp DESC",
                        limit >= 0 ? Integer.toString(limit) : null)) {
                    while (c.moveToNext()) {
                        result.add(readArticle(c, category));
                    }
                }
            }
            ThreadUtils.postToMainThread(() -> callback.accept(result));
        });
    }

    /**
     * Deletes the saved articles (NewsItem4, found by url) with their files through the registry's
     * delete task, which tells the listeners and posts OfflineReadingDeletedEvent with the items.
     */
    public void delete(@NonNull Collection<?> items) {
        ArrayList<String> urls = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof NewsItem4 && ((NewsItem4) item).articleUrl != null) {
                urls.add(((NewsItem4) item).articleUrl);
            }
        }
        ArrayList<Object> deleted = new ArrayList<>(items);
        executor.submit(() -> {
            ArrayList<Long> ids = new ArrayList<>();
            SQLiteDatabase db = storage.databaseHolder.get();
            for (String url : urls) {
                if (db != null) {
                    try (Cursor c = db.query("offlineReading", new String[] {"id"}, "url = ?", new String[] {url},
                            null, null, null)) {
                        while (c.moveToNext()) {
                            ids.add(c.getLong(0));
                        }
                    }
                }
                cache.remove(url);
            }
            new TaskRunnable6(this, ids, deleted, 0).run();
        });
    }

    /** Deletes every saved article with its files, as delete() does for chosen ones. */
    public void deleteAll() {
        executor.submit(() -> {
            ArrayList<Long> ids = new ArrayList<>();
            SQLiteDatabase db = storage.databaseHolder.get();
            if (db != null) {
                try (Cursor c = db.query("offlineReading", new String[] {"id"}, null, null, null, null, null)) {
                    while (c.moveToNext()) {
                        ids.add(c.getLong(0));
                    }
                }
            }
            cache.clear();
            new TaskRunnable6(this, ids, new ArrayList<>(), 0).run();
        });
    }

    /** The number of downloaded articles (the profile page's offline-reading subtitle). */
    public long count() {
        return getArticleCount();
    }
}
