package com.opera.android.news.newsfeed.internal.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.NewsFeedRepository;

/**
 * The database behind {@link NewsfeedContentProvider}: cached articles and their pictures, the
 * news categories, feedback reasons, cities, and the publisher lists (followed, suggested,
 * recommended). A new schema version drops the cached tables and makes them again.
 */
public final class NewsfeedDatabaseHelper extends SQLiteOpenHelper {
    private static final String PUBLISHER_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, publisher_id TEXT,"
            + " publisher_name TEXT, logo TEXT, description TEXT, reason TEXT, last_update_time INTEGER,"
            + " subscribers INTEGER, posts INTEGER, type INTEGER, league_table_url TEXT, subscribable INTEGER,"
            + " publisher_detail_logo TEXT, v_type INTEGER, v_tag TEXT, oscore_id INTEGER, publisher_domain TEXT,"
            + " flag INTEGER, language_code TEXT, country TEXT, publisher_infra_feedback TEXT";

    private static final String[] PUBLISHER_TABLES = {"interestsuggestions", "followingpublishers",
            "footballfollowingpublishers", "cricketfollowingpublishers", "followingmedias", "recommendedleagues",
            "recommendedcricketleagues"};

    private static final String[] TABLES = {"articles", "images", "categories", "feedback_reasons", "citylist",
            "interestsuggestions", "followingpublishers", "footballfollowingpublishers", "cricketfollowingpublishers",
            "followingmedias", "recommendedleagues", "recommendedcricketleagues"};

    public NewsfeedDatabaseHelper(@NonNull Context context, @NonNull String name,
            @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The provider keeps cached articles and their pictures in "articles" and "images", one row per entry
        // of a stream (stream_id), with the columns that NewsFeedRepository reads and writes.
        db.execSQL("CREATE TABLE articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, "
                + TextUtils.join(", ", NewsFeedRepository.newsColumns) + ")");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, "
                + TextUtils.join(", ", NewsFeedRepository.galleryColumns) + ")");
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT,"
                + " subscribed INTEGER, supported INTEGER, selected INTEGER, user_position INTEGER, thumbnail_url TEXT,"
                + " page_url TEXT, badge_active_interval INTEGER, selected_icon TEXT, unselected_icon TEXT,"
                + " disable_h5_pull_refresh INTEGER, categories_features TEXT, categories_features_big_int INTEGER)");
        db.execSQL("CREATE TABLE feedback_reasons (_id INTEGER PRIMARY KEY AUTOINCREMENT, reason_group TEXT,"
                + " reason_map TEXT)");
        db.execSQL("CREATE TABLE citylist (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT, city_id TEXT,"
                + " index_name TEXT, display_name TEXT, logo_url TEXT, state_name TEXT, state_type TEXT,"
                + " position INTEGER, zip_code TEXT, belonging TEXT)");
        for (String table : PUBLISHER_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (" + PUBLISHER_COLUMNS + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAll(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAll(db);
        onCreate(db);
    }

    private static void dropAll(@NonNull SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }
}
