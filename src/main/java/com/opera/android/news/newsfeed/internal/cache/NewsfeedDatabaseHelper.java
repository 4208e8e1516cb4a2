package com.opera.android.news.newsfeed.internal.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

	private static final String[] TABLES = {"newsfeed", "newsfeedimgs", "categories", "feedback_reasons", "citylist",
			"interestsuggestions", "followingpublishers", "footballfollowingpublishers", "cricketfollowingpublishers",
			"followingmedias", "recommendedleagues", "recommendedcricketleagues"};

	public NewsfeedDatabaseHelper(@NonNull Context context, @NonNull String name,
			@Nullable SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE newsfeed (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id TEXT, secondary_id TEXT,"
				+ " title TEXT, type TEXT, summary TEXT, original_img_url TEXT, insta_url TEXT, page_url TEXT,"
				+ " source_url TEXT, source_name TEXT, date_time INTEGER, request_id TEXT, more_id TEXT,"
				+ " hot_topic_id TEXT, category TEXT, recommend_type TEXT, infra_feedback TEXT,"
				+ " related_original_news_entry_id TEXT, category_name TEXT, share_count INTEGER,"
				+ " secondary_img_url TEXT, tertiary_img_url TEXT, category_id TEXT, opentype TEXT, news_id TEXT,"
				+ " video_view_count INTEGER, video_upload_timestamp INTEGER, video_duration INTEGER,"
				+ " video_width INTEGER, video_height INTEGER, video_auto_play_flag INTEGER, like_count INTEGER,"
				+ " dislike_count INTEGER, logo_url TEXT, video_card_style TEXT, feedback_reason_map TEXT,"
				+ " emotions TEXT, publisher_id TEXT, publisher_name TEXT, publisher_logo TEXT,"
				+ " publisher_description TEXT, publisher_reason TEXT, publisher_last_update_time INTEGER,"
				+ " publisher_subscribers INTEGER, publisher_posts INTEGER)");
		db.execSQL("CREATE TABLE newsfeedimgs (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id TEXT, image_url TEXT,"
				+ " video_url TEXT, thumbnail_url TEXT, description TEXT, width INTEGER, height INTEGER)");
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
