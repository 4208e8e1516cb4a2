/*
 * Serves one SQLite database, "newsfeed.db", of cached news data through a content provider keyed
 * by URI path. Each operation first turns the URI into a match code with matchId, then into a
 * table with tableName, and then runs the matching SQLiteDatabase call. Writes open the database
 * through DatabaseOpener.open and return null or 0 when that yields no database. Query opens a
 * readable database itself and returns null if opening fails. Successful writes notify observers
 * of the request URI, and query cursors watch that same URI, so open cursors learn of changes. A
 * new table needs its own code in the matcher, tableName, matchId, getType and insert's switch.
 */
package com.opera.android.news.newsfeed.internal.cache;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ArticlesColumns;
import unnamed.CategoriesColumns;
import unnamed.CityListColumns;
import unnamed.CricketFollowingPublishersColumns;
import unnamed.DatabaseOpener;
import unnamed.ErrorReporter;
import unnamed.ReasonsColumns;
import unnamed.FollowingMediasColumns;
import unnamed.FollowingPublishersUri;
import unnamed.FootballFollowingPublishersColumns;
import unnamed.ImagesColumns;
import unnamed.InterestSuggestionsColumns;
import unnamed.MessagesColumns;
import unnamed.MultiListener;
import unnamed.RecommendedCricketLeaguesColumns;
import unnamed.RecommendedLeaguesUris;
import unnamed.TaskJsonCodec;

public class NewsfeedContentProvider extends ContentProvider {

    /**
     * Match codes that uriMatcher returns for each registered path. The switches in tableName,
     * matchId, getType and insert all branch on them, so each value must stay distinct.
     */
    private static final int ID_NEWSFEED = 100;
    private static final int ID_CATEGORIES = 200;
    public static final int ID_NEWSFEEDIMG = 300;

    private static final int ID_FEEDBACK_REASONS = 600;
    private static final int ID_CITY_LIST = 1000;
    private static final int ID_POST_COMMENT_MESSAGE = 900;
    public static final int ID_NOTIFICATIONS = 400;
    public static final int ID_ACTIVE_NOTIFICATIONS = 500;
    public static final int ID_LOCAL_PUSH_NOTIFICATIONS = 700;
    public static final int ID_NEWS_BAR_NOTIFICATIONS = 800;
    public static final int ID_RECOMMENDED_LEAGUES = 1100;
    public static final int ID_INTEREST_SUGGESTIONS = 1200;
    public static final int ID_FOLLOWING_PUBLISHERS = 1300;
    private static final int ID_FOOTBALL_FOLLOWING_PUBLISHERS = 1400;
    private static final int ID_CRICKET_FOLLOWING_PUBLISHERS = 1500;
    public static final int ID_RECOMMENDED_CRICKET_LEAGUES = 1600;
    public static final int ID_FOLLOWING_MEDIAS = 1700;

    /**
     * Authority shared by every registered path, by contentUri, and by the MIME types built in
     * getType and NotificationTables.
     */
    static final String AUTHORITY = "com.news.app.global.es.newsfeed";

    /**
     * Base URI ending in a slash. NotificationTables builds its four notification URIs by
     * appending their path names to it.
     */
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + '/');
    public static final UriMatcher uriMatcher;

    static {
        // Unregistered URIs match as NO_MATCH, which matchId and getType reject.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "newsfeed", ID_NEWSFEED);
        uriMatcher.addURI(AUTHORITY, "categories", ID_CATEGORIES);
        uriMatcher.addURI(AUTHORITY, "newsfeedimgs", ID_NEWSFEEDIMG);

        // These four paths come from the NotificationTables names, which differ from their table
        // names; for example, path "notification" serves table "notifications".
        uriMatcher.addURI(AUTHORITY, NotificationTables.notifications.name, ID_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, NotificationTables.activeNotifications.name, ID_ACTIVE_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, "feedback_reasons", ID_FEEDBACK_REASONS);

        uriMatcher.addURI(AUTHORITY, NotificationTables.localPushNotifications.name, ID_LOCAL_PUSH_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, NotificationTables.newsBarNotifications.name, ID_NEWS_BAR_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, "message", ID_POST_COMMENT_MESSAGE);
        uriMatcher.addURI(AUTHORITY, "citylist", ID_CITY_LIST);
        uriMatcher.addURI(AUTHORITY, "recommendedleagues", ID_RECOMMENDED_LEAGUES);
        uriMatcher.addURI(AUTHORITY, "interestsuggestions", ID_INTEREST_SUGGESTIONS);
        uriMatcher.addURI(AUTHORITY, "followingpublishers", ID_FOLLOWING_PUBLISHERS);
        uriMatcher.addURI(AUTHORITY, "footballfollowingpublishers", ID_FOOTBALL_FOLLOWING_PUBLISHERS);
        uriMatcher.addURI(AUTHORITY, "cricketfollowingpublishers", ID_CRICKET_FOLLOWING_PUBLISHERS);
        uriMatcher.addURI(AUTHORITY, "recommendedcricketleagues", ID_RECOMMENDED_CRICKET_LEAGUES);
        uriMatcher.addURI(AUTHORITY, "followingmedias", ID_FOLLOWING_MEDIAS);
    }

    /**
     * Maps a match code to the SQLite table that every operation reads or writes. An unknown code
     * throws UnsupportedOperationException instead of returning a name. Most paths equal their
     * table names, but ID_NEWSFEED uses "articles", ID_NEWSFEEDIMG uses "images" and
     * ID_POST_COMMENT_MESSAGE uses "messages".
     */
    public static String tableName(int id) {
        switch (id) {
            case ID_NEWSFEED:
                return "articles";
            case ID_CATEGORIES:
                return "categories";
            case ID_NEWSFEEDIMG:
                return "images";

            case ID_NOTIFICATIONS:
                return NotificationTables.notifications.tableName;
            case ID_ACTIVE_NOTIFICATIONS:
                return NotificationTables.activeNotifications.tableName;
            case ID_FEEDBACK_REASONS:
                return "feedback_reasons";

            case ID_LOCAL_PUSH_NOTIFICATIONS:
                return NotificationTables.localPushNotifications.tableName;
            case ID_NEWS_BAR_NOTIFICATIONS:
                return NotificationTables.newsBarNotifications.tableName;
            case ID_POST_COMMENT_MESSAGE:
                return "messages";
            case ID_CITY_LIST:
                return "citylist";
            case ID_RECOMMENDED_LEAGUES:
                return "recommendedleagues";
            case ID_INTEREST_SUGGESTIONS:
                return "interestsuggestions";
            case ID_FOLLOWING_PUBLISHERS:
                return "followingpublishers";
            case ID_FOOTBALL_FOLLOWING_PUBLISHERS:
                return "footballfollowingpublishers";
            case ID_CRICKET_FOLLOWING_PUBLISHERS:
                return "cricketfollowingpublishers";
            case ID_RECOMMENDED_CRICKET_LEAGUES:
                return "recommendedcricketleagues";
            case ID_FOLLOWING_MEDIAS:
                return "followingmedias";

            default:
                throw new UnsupportedOperationException(TaskJsonCodec.concat(id, "Unknown id: "));
        }
    }

    /**
     * Checks a URI before any database work. A registered path returns its match code, and
     * anything else, including UriMatcher.NO_MATCH, throws UnsupportedOperationException, so
     * tableName and insert's switch only see known codes. The URI is matched again for the return
     * value, which gives the same code the switch tested.
     */
    public static int matchId(@NonNull Uri uri) {
        switch (uriMatcher.match(uri)) {
            case ID_NEWSFEED:
            case ID_CATEGORIES:
            case ID_NEWSFEEDIMG:

            case ID_NOTIFICATIONS:
            case ID_ACTIVE_NOTIFICATIONS:
            case ID_FEEDBACK_REASONS:

            case ID_LOCAL_PUSH_NOTIFICATIONS:
            case ID_NEWS_BAR_NOTIFICATIONS:
            case ID_POST_COMMENT_MESSAGE:
            case ID_CITY_LIST:
            case ID_RECOMMENDED_LEAGUES:
            case ID_INTEREST_SUGGESTIONS:
            case ID_FOLLOWING_PUBLISHERS:
            case ID_FOOTBALL_FOLLOWING_PUBLISHERS:
            case ID_CRICKET_FOLLOWING_PUBLISHERS:
            case ID_RECOMMENDED_CRICKET_LEAGUES:
            case ID_FOLLOWING_MEDIAS:
                return uriMatcher.match(uri);
            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    /**
     * Set once in onCreate. Each operation copies it into a local before opening the database.
     */
    public NewsfeedDatabaseHelper dbHelper;

    @Override
    public final boolean onCreate() {
        // 69 is the schema version passed to SQLiteOpenHelper, which runs its upgrade path when
        // the database next opens with an older stored version. The null argument keeps the
        // default cursor factory.
        String mDatabaseName = "newsfeed.db";
        int mDatabaseVersion = 69;
        dbHelper = new NewsfeedDatabaseHelper(getContext(), mDatabaseName, null, mDatabaseVersion);
        // Returning true reports the provider as loaded. The database itself is not opened until
        // the first query or write.
        return true;
    }

    @Override
    @Nullable
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Resolved first, so an unregistered URI throws before the database is touched.
        int id = matchId(uri);

        SQLiteOpenHelper dbHelper = this.dbHelper;
        SQLiteDatabase db;
        try {
            // Opening can create or upgrade the database and may fail. The listed exceptions are
            // caught and turned into a null result instead of reaching the caller.
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException | NullPointerException | IllegalStateException e) {
            String databaseName = dbHelper.getDatabaseName();
            // Each failing database is reported only once
            if (!TextUtils.isEmpty(databaseName) && DatabaseOpener.reportedDatabaseNames.add(databaseName)) {
                ErrorReporter.report(e);
            }
            db = null;
        }
        if (db == null) {
            return null;
        }

        // No grouping or having clause is applied. The caller's projection, selection, arguments
        // and sort order pass straight to SQLite.
        Cursor cursor = db.query(tableName(id), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request URI lets this cursor's observers hear the notifyChange calls
        // that insert, bulkInsert, update and delete make on the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Switches on the raw match result rather than calling matchId, so an unregistered URI reaches
     * the default branch and throws. Every code maps to a directory MIME type built from the
     * authority and path, except ID_POST_COMMENT_MESSAGE, which returns "comment_content".
     */
    @Override
    @Nullable
    public final String getType(@NonNull Uri uri) {
        switch (uriMatcher.match(uri)) {
            case ID_NEWSFEED:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/newsfeed";
            case ID_CATEGORIES:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/categories";
            case ID_NEWSFEEDIMG:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/newsfeedimgs";

            case ID_NOTIFICATIONS:
                return NotificationTables.notifications.mimeType;
            case ID_ACTIVE_NOTIFICATIONS:
                return NotificationTables.activeNotifications.mimeType;
            case ID_FEEDBACK_REASONS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/feedback_reasons";

            case ID_LOCAL_PUSH_NOTIFICATIONS:
                return NotificationTables.localPushNotifications.mimeType;
            case ID_NEWS_BAR_NOTIFICATIONS:
                return NotificationTables.newsBarNotifications.mimeType;
            case ID_POST_COMMENT_MESSAGE:
                return "comment_content";
            case ID_CITY_LIST:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/citylist";
            case ID_RECOMMENDED_LEAGUES:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/recommendedleagues";
            case ID_INTEREST_SUGGESTIONS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/interestsuggestions";
            case ID_FOLLOWING_PUBLISHERS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/followingpublishers";
            case ID_FOOTBALL_FOLLOWING_PUBLISHERS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/footballfollowingpublishers";
            case ID_CRICKET_FOLLOWING_PUBLISHERS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/cricketfollowingpublishers";
            case ID_RECOMMENDED_CRICKET_LEAGUES:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/recommendedcricketleagues";
            case ID_FOLLOWING_MEDIAS:
                return "vnd.android.cursor.dir/com.news.app.global.es.newsfeed/followingmedias";

            default:
                throw new UnsupportedOperationException(MultiListener.prefixed(uri, "Unknown uri: "));
        }
    }

    @Override
    @Nullable
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        // An unknown URI throws here, while a database that cannot be opened gives a null result
        // below.
        int id = matchId(uri);

        SQLiteOpenHelper dbHelper = this.dbHelper;
        SQLiteDatabase db = DatabaseOpener.open(dbHelper);
        if (db == null) {
            return null;
        }

        // SQLiteDatabase.insert returns the new row id, or -1 on error, rather than throwing.
        long rowId = db.insert(tableName(id), null, values);
        Uri newUri;

        // Only a positive row id builds a result URI. Both -1 and 0 fall through to the
        // SQLException below.
        if (rowId > 0) {
            // Appends the row id to that table's own content URI; for example, row 42 in articles
            // gives ARTICLES_URI with "/42" appended.
            switch (id) {
                case ID_NEWSFEED:
                    newUri = ContentUris.withAppendedId(ArticlesColumns.ARTICLES_URI, rowId);
                    break;
                case ID_CATEGORIES:
                    newUri = ContentUris.withAppendedId(CategoriesColumns.CATEGORIES_URI, rowId);
                    break;
                case ID_NEWSFEEDIMG:
                    newUri = ContentUris.withAppendedId(ImagesColumns.IMAGES_URI, rowId);
                    break;

                case ID_NOTIFICATIONS:
                    newUri = ContentUris.withAppendedId(NotificationTables.notifications.uri, rowId);
                    break;
                case ID_ACTIVE_NOTIFICATIONS:
                    newUri = ContentUris.withAppendedId(NotificationTables.activeNotifications.uri, rowId);
                    break;
                case ID_FEEDBACK_REASONS:
                    newUri = ContentUris.withAppendedId(ReasonsColumns.REASONS_URI, rowId);
                    break;

                case ID_LOCAL_PUSH_NOTIFICATIONS:
                    newUri = ContentUris.withAppendedId(NotificationTables.localPushNotifications.uri, rowId);
                    break;
                case ID_NEWS_BAR_NOTIFICATIONS:
                    newUri = ContentUris.withAppendedId(NotificationTables.newsBarNotifications.uri, rowId);
                    break;
                case ID_POST_COMMENT_MESSAGE:
                    newUri = ContentUris.withAppendedId(MessagesColumns.MESSAGES_URI, rowId);
                    break;
                case ID_CITY_LIST:
                    newUri = ContentUris.withAppendedId(CityListColumns.CITY_LIST_URI, rowId);
                    break;
                case ID_RECOMMENDED_LEAGUES:
                    newUri = ContentUris.withAppendedId(RecommendedLeaguesUris.RECOMMENDED_LEAGUES_URI, rowId);
                    break;
                case ID_INTEREST_SUGGESTIONS:
                    newUri = ContentUris.withAppendedId(InterestSuggestionsColumns.INTEREST_SUGGESTIONS_URI, rowId);
                    break;
                case ID_FOLLOWING_PUBLISHERS:
                    newUri = ContentUris.withAppendedId(FollowingPublishersUri.FOLLOWING_PUBLISHERS_URI, rowId);
                    break;
                case ID_FOOTBALL_FOLLOWING_PUBLISHERS:
                    newUri = ContentUris.withAppendedId(FootballFollowingPublishersColumns.FOOTBALL_FOLLOWING_PUBLISHERS_URI, rowId);
                    break;
                case ID_CRICKET_FOLLOWING_PUBLISHERS:
                    newUri = ContentUris.withAppendedId(CricketFollowingPublishersColumns.CRICKET_FOLLOWING_PUBLISHERS_URI, rowId);
                    break;
                case ID_RECOMMENDED_CRICKET_LEAGUES:
                    newUri = ContentUris.withAppendedId(RecommendedCricketLeaguesColumns.RECOMMENDED_CRICKET_LEAGUES_URI, rowId);
                    break;
                case ID_FOLLOWING_MEDIAS:
                    newUri = ContentUris.withAppendedId(FollowingMediasColumns.FOLLOWING_MEDIAS_URI, rowId);
                    break;
                default:
                    throw new UnsupportedOperationException(TaskJsonCodec.concat(id, "Unknown id: "));
            }

            // Observers of the request URI are notified, not observers of the row URI that is
            // returned.
            getContext().getContentResolver().notifyChange(uri, null);
            return newUri;
        }
        throw new SQLException(MultiListener.prefixed(uri, "Failed to insert row into "));
    }

    @Override
    public final int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        // Counts only the rows SQLite actually inserted.
        int cnt = 0;

        int id = matchId(uri);

        SQLiteOpenHelper dbHelper = this.dbHelper;
        SQLiteDatabase db = DatabaseOpener.open(dbHelper);
        if (db == null) {
            return 0;
        }

        // One transaction covers the whole array, so all rows are written in a single commit.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long newId = db.insert(tableName(id), null, value);
                // A row that fails with -1 is skipped and not counted, while the others still
                // commit; for example, five values with one conflict return 4.
                if (newId != -1) {
                    cnt++;
                }
            }

            // Marks the batch for commit. If an exception leaves the loop first, endTransaction in
            // the finally block rolls back every row of the batch.
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        // Observers are notified even when nothing was inserted, including for an empty array.
        getContext().getContentResolver().notifyChange(uri, null);
        return cnt;
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int id = matchId(uri);

        SQLiteOpenHelper dbHelper = this.dbHelper;
        SQLiteDatabase db = DatabaseOpener.open(dbHelper);
        if (db == null) {
            return 0;
        }

        // A null selection updates every row of the table.
        int rows = db.update(tableName(id), values, selection, selectionArgs);

        // Observers hear of a change only when at least one row was touched.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rows;
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int id = matchId(uri);

        SQLiteOpenHelper dbHelper = this.dbHelper;
        SQLiteDatabase db = DatabaseOpener.open(dbHelper);
        if (db == null) {
            return 0;
        }

        // A null selection deletes every row of the table, and the returned count is the number of
        // rows removed.
        int rows = db.delete(tableName(id), selection, selectionArgs);

        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rows;
    }
}
