package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's store of operating activities: one row per activity and edition (country and
 * language) in the "activities" table, with the activity's JSON and how often and when it was last
 * shown. Every read and write runs on {@link #executor}, one at a time.
 */
public final class SyncExecutor {
    @NonNull
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    @NonNull
    public final DatabaseHolder databaseHolder;
    /** The same holder as {@link #databaseHolder}. */
    @NonNull
    public final DatabaseHolder databaseHelper;

    public SyncExecutor(@NonNull Context context) {
        databaseHolder = new DatabaseHolder(context);
        databaseHelper = databaseHolder;
    }

    /** Opens the database on first use; getDatabase() gives null when it cannot be opened. */
    public static final class DatabaseHolder extends SQLiteOpenHelper {
        DatabaseHolder(@NonNull Context context) {
            super(context, "operating_activities.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE activities (id TEXT NOT NULL, country TEXT NOT NULL, language TEXT NOT NULL,"
                    + " payload TEXT NOT NULL, start_time INTEGER NOT NULL, show_count INTEGER NOT NULL DEFAULT 0,"
                    + " last_show_time INTEGER NOT NULL DEFAULT 0, highlighted INTEGER NOT NULL DEFAULT 0,"
                    + " PRIMARY KEY (id, country, language))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS activities");
            onCreate(db);
        }

        @Nullable
        public Object getDatabase() {
            try {
                return getWritableDatabase();
            } catch (SQLiteException e) {
                return null;
            }
        }
    }

    /** The row of an activity under an edition. */
    @NonNull
    public static ContentValues toContentValues(@NonNull AuthorizedDomainsConfig locale, @NonNull NewsItem2 item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("country", locale.country);
        values.put("language", locale.language);
        values.put("payload", item.payload);
        values.put("start_time", item.startTime);
        values.put("show_count", item.showCount);
        values.put("last_show_time", item.lastShowTime);
        values.put("highlighted", item.highlighted ? 1 : 0);
        return values;
    }

    /** The activity of the cursor's current row, or null when its stored JSON no longer parses. */
    @Nullable
    public static NewsItem2 readEntry(@NonNull Cursor cursor) {
        try {
            JSONObject json = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("payload")));
            return NewsItem2.fromJson(json, cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("show_count")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("last_show_time")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("highlighted")) != 0);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The where clause and arguments that pick one activity of an edition. */
    @NonNull
    static String[] rowArgs(@NonNull AuthorizedDomainsConfig locale, @NonNull String itemId) {
        return new String[] {itemId, locale.country, locale.language};
    }

    static final String ROW_WHERE = "id = ? AND country = ? AND language = ?";

    /** Writes the given values over one activity's stored row, when the database is open (run on {@link #executor}). */
    void updateRow(@NonNull AuthorizedDomainsConfig locale, @NonNull String itemId, @NonNull ContentValues values) {
        SQLiteDatabase db = (SQLiteDatabase) databaseHolder.getDatabase();
        if (db != null) {
            db.update("activities", values, ROW_WHERE, rowArgs(locale, itemId));
        }
    }
}
