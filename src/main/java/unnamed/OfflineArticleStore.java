package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The articles saved for offline reading, by news category, in a small database of the app.
 * Reads run on a background thread and hand their result to the main thread.
 */
public final class OfflineArticleStore extends SQLiteOpenHelper {
	private static final String TABLE = "offline_articles";
	@Nullable
	private static OfflineArticleStore instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private OfflineArticleStore(@NonNull Context context) {
		super(context, "offline_articles.db", null, 1);
	}

	@NonNull
	public static synchronized OfflineArticleStore getInstance() {
		if (instance == null) {
			instance = new OfflineArticleStore(App.appContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, category_id TEXT, account_id TEXT,"
				+ " match_id TEXT, source TEXT, title TEXT, pub_date INTEGER, display_date TEXT, article_url TEXT,"
				+ " hot_news INTEGER, image_url TEXT, channel_name TEXT, channel_source_id TEXT, doc_id TEXT,"
				+ " last_accessed INTEGER, locale TEXT, urn TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** Saves an article under a category, replacing an earlier copy. */
	public void save(@NonNull String categoryId, @NonNull NewsItem4 item) {
		ContentValues values = new ContentValues();
		values.put("id", item.id);
		values.put("category_id", categoryId);
		values.put("account_id", item.accountId);
		values.put("match_id", item.matchId);
		values.put("source", item.source);
		values.put("title", item.title);
		values.put("pub_date", item.publishDate);
		values.put("display_date", item.displayDate);
		values.put("article_url", item.articleUrl);
		values.put("hot_news", item.hotNews ? 1 : 0);
		values.put("image_url", item.imageUrl);
		values.put("channel_name", item.channelName);
		values.put("channel_source_id", item.channelSourceId);
		values.put("doc_id", item.docId);
		values.put("last_accessed", item.lastAccessed);
		values.put("locale", item.locale);
		values.put("urn", item.urn);
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** How many articles the category holds. */
	public long getCategoryCount(@NonNull String categoryId) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "category_id = ?", new String[] {categoryId});
	}

	/** How many articles are saved in all. */
	public long getTotalCount() {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
	}

	/**
	 * Loads the newest articles of a category, those last read before the time (any time when
	 * negative) and whose title holds the query (any when empty), at most limit of them (all when
	 * negative); the callback gets the list on the main thread.
	 */
	public void loadArticles(@NonNull Consumer2<List<NewsItem4>> callback, @NonNull String categoryId,
			@NonNull String query, long before, int limit) {
		executor.execute(() -> {
			List<NewsItem4> items = query(categoryId, query, before, limit);
			mainHandler.post(() -> callback.accept(items));
		});
	}

	/** Deletes the saved articles. */
	public void delete(@NonNull Collection<?> items) {
		ArrayList<String> ids = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof NewsItem4) {
				ids.add(Long.toString(((NewsItem4) item).id));
			}
		}
		if (ids.isEmpty()) {
			return;
		}
		executor.execute(() -> {
			SQLiteDatabase db = getWritableDatabase();
			for (String id : ids) {
				db.delete(TABLE, "id = ?", new String[] {id});
			}
		});
	}

	@NonNull
	private List<NewsItem4> query(@NonNull String categoryId, @NonNull String query, long before, int limit) {
		StringBuilder where = new StringBuilder("category_id = ?");
		ArrayList<String> args = new ArrayList<>();
		args.add(categoryId);
		if (!query.isEmpty()) {
			where.append(" AND title LIKE ?");
			args.add("%" + query + "%");
		}
		if (before >= 0) {
			where.append(" AND last_accessed < ?");
			args.add(Long.toString(before));
		}
		ArrayList<NewsItem4> result = new ArrayList<>();
		try (Cursor c = getReadableDatabase().query(TABLE, null, where.toString(), args.toArray(new String[0]),
				null, null, "last_accessed DESC", limit >= 0 ? Integer.toString(limit) : null)) {
			while (c.moveToNext()) {
				result.add(new NewsItem4(str(c, "account_id"), str(c, "match_id"), str(c, "source"), str(c, "title"),
						c.getLong(c.getColumnIndexOrThrow("pub_date")), str(c, "display_date"), str(c, "article_url"),
						c.getInt(c.getColumnIndexOrThrow("hot_news")) == 1, str(c, "image_url"), str(c, "channel_name"),
						str(c, "channel_source_id"), str(c, "doc_id"), c.getLong(c.getColumnIndexOrThrow("last_accessed")),
						str(c, "locale"), str(c, "urn"), null));
			}
		}
		return result;
	}

	@Nullable
	private static String str(@NonNull Cursor c, @NonNull String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}
}
