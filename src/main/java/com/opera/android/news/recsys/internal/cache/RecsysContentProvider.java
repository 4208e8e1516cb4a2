/*
 * Exposes a SQLite database through a ContentProvider with two collection URIs, recommendation and
 * category, which map to the article and category tables. Each operation matches the URI with the
 * static UriMatcher, resolves the table with getTableName, runs the call on a database taken from
 * dbHelper, and notifies observers of the request URI after writes. onCreate must run before any
 * operation, since it creates dbHelper. Unmatched URIs raise UnsupportedOperationException
 * everywhere except bulkInsert, which defers to the base implementation.
 */
package com.opera.android.news.recsys.internal.cache;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.CategoryContract;
import unnamed.MultiListener;
import unnamed.RecommendationContract;
import unnamed.RecsysDbHelper;
import unnamed.TaskJsonCodec;

public class RecsysContentProvider extends ContentProvider {
    /**
     * Base URI of the provider authority; the matcher entries below register that same authority
     * with a recommendation or category path.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.news.app.global.es.recsys/");

    /**
     * Match codes returned by URI_MATCHER, and also the keys that getTableName accepts.
     */
    public static final int RECOMMENDATION = 100;
    public static final int CATEGORY = 200;
    /**
     * With NO_MATCH as the root code, match() returns -1 for any URI that was not registered,
     * which falls into every default branch.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("com.news.app.global.es.recsys", "recommendation", RECOMMENDATION);
        URI_MATCHER.addURI("com.news.app.global.es.recsys", "category", CATEGORY);
    }

    /**
     * Maps a match code to its table, e.g. RECOMMENDATION (100) yields "article"; any other code,
     * including -1, throws, so callers pass only codes already accepted by their own switch.
     */
    public static String getTableName(int id) {
        switch (id) {
            case RECOMMENDATION: return "article";
            case CATEGORY: return "category";
            default:
                throw new UnsupportedOperationException(TaskJsonCodec.concat(id, "Unknown id: "));
        }
    }

    public RecsysDbHelper dbHelper;

    @Override
    public final boolean onCreate() {
        // Creates the helper that every operation uses; returning true reports the provider as
        // loaded.
        dbHelper = new RecsysDbHelper(getContext(), "recommendation.db",
                null, 4);
        return true;
    }

    @Override
    @Nullable
    public final Cursor query(@NonNull Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        int id = URI_MATCHER.match(uri);
        Cursor cursor;
        switch (id) {
            case RECOMMENDATION:
            case CATEGORY:
                // Group-by and having are null, so every matched row comes back on its own, in the
                // caller's sort order.
                cursor = dbHelper.getReadableDatabase().query(
                        getTableName(id),
                        projection,
                        selection, /* Columns for the "where" clause */
                        selectionArgs, /* Values for the "where" clause */
                        null, /* columns to group by */
                        null, /* columns to filter by row groups */
                        sortOrder /* sort order */
                );
                // Registering the request URI lets this cursor observe the notifyChange calls that
                // insert, delete, update and bulkInsert issue on that URI.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    @Override
    @Nullable
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        // The writable database is fetched before the URI is matched, so an unknown URI still
        // opens it before the exception.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = URI_MATCHER.match(uri);
        switch (id) {
            case RECOMMENDATION:
            case CATEGORY:
                // SQLiteDatabase.insert returns the new row id, or -1 on error; the null second
                // argument means an empty values set gets no placeholder column.
                long rowid = db.insert(getTableName(id), null, values);
                // Only a positive row id is treated as success; any other result throws
                // SQLException.
                if (rowid > 0) {
                    Uri uri1;
                    // The returned URI is built from the contract class CONTENT_URI, not from the
                    // request URI, while the notification below goes to the request URI.
                    switch (id) {
                        case RECOMMENDATION: uri1 = RecommendationContract.CONTENT_URI; break;
                        case CATEGORY: uri1 = CategoryContract.CONTENT_URI; break;
                        default: throw new UnsupportedOperationException(TaskJsonCodec.concat(id, "Unknown id: "));
                    }
                    // For example, row id 7 appends "/7" to the contract URI.
                    Uri uri2 = ContentUris.withAppendedId(uri1, rowid);
                    getContext().getContentResolver().notifyChange(uri, null);
                    return uri2;
                } else {
                    throw new SQLException(MultiListener.prefixed(uri, "Failed to insert row into "));
                }
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = URI_MATCHER.match(uri);
        // The where clause "1" matches every row, so a null selection deletes the whole table and
        // the count reports all removed rows.
        if (selection == null) {
            selection = "1";
        }
        switch (id) {
            case RECOMMENDATION:
            case CATEGORY:
                int count = db.delete(getTableName(id), selection, selectionArgs);
                // Observers are notified only when at least one row changed.
                if (count != 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return count;
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = URI_MATCHER.match(uri);
        // As in delete, a null selection becomes "1" and updates every row of the table.
        if (selection == null) {
            selection = "1";
        }
        switch (id) {
            case RECOMMENDATION:
            case CATEGORY:
                int count = db.update(getTableName(id), values, selection, selectionArgs);
                if (count != 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return count;
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    @Override
    public final int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = URI_MATCHER.match(uri);
        switch (id) {
            case RECOMMENDATION:
            case CATEGORY:
                // All inserts share one transaction, so they commit together and observers get a
                // single notification.
                db.beginTransaction();
                int insert;
                try {
                    insert = 0;
                    for (ContentValues value : values) {
                        long rowid = db.insert(getTableName(id), null, value);
                        // A failed row returns -1 and is skipped without aborting the batch; e.g.
                        // 5 values with 1 failure return 4.
                        if (rowid != -1) {
                            insert++;
                        }
                    }
                    // Marking success before endTransaction commits the batch; if an insert
                    // throws, finally ends the transaction without the mark and it rolls back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // The notification is sent even when no row was inserted.
                getContext().getContentResolver().notifyChange(uri, null);
                return insert;
            default:
                // Unmatched URIs use ContentProvider's default, which calls insert once per value.
                return super.bulkInsert(uri, values);
        }
    }

    @Override
    @Nullable
    public final String getType(@NonNull Uri uri) {
        // Both types use the vnd.android.cursor.dir form for a set of rows, since the matcher
        // registers only whole-table URIs.
        int id = URI_MATCHER.match(uri);
        switch (id) {
            case RECOMMENDATION: return "vnd.android.cursor.dir/com.news.app.global.es.recsys/recommendation";
            case CATEGORY: return "vnd.android.cursor.dir/com.news.app.global.es.recsys/category";
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

}
