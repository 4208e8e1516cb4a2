/*
 * Manages a SQLite file named reading.db with one reading table, whose columns are listed in
 * CREATE_READING_TABLE. The writable database is opened through a Lazy wrapper rather than in the
 * constructor, and getIdByUrl returns null when it cannot be opened. The schema version is 1 and
 * onUpgrade has no steps.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;

public final class ReadingDatabaseHelper extends SQLiteOpenHelper {
   /**
    * url is UNIQUE, so at most one row matches a given url, and transcoded defaults to 0 when not
    * set.
    */
   public static final String CREATE_READING_TABLE = "CREATE TABLE reading (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, title TEXT NOT NULL, timestamp INTEGER NULL, image_path TEXT NULL, content_path TEXT NULL, type TEXT NULL, transcoded INTEGER NOT NULL DEFAULT " + 0 + ", news_id TEXT NULL, news_entry_id TEXT NULL)";
   @NonNull
   public final Lazy lazyDatabase;

   public ReadingDatabaseHelper(Context context) {
      // A null cursor factory makes SQLiteOpenHelper use the default one.
      super(context, "reading.db", null, 1);
      Lazy lazy = new Lazy() {
         @Override
         public final Object create() {
            // A database that cannot be opened yields null rather than an exception.
            try {
               return ReadingDatabaseHelper.this.getWritableDatabase();
            } catch (android.database.sqlite.SQLiteException e) {
               return null;
            }
         }
      };
      Lazy.register(lazy, null);
      this.lazyDatabase = lazy;
   }

   @Nullable
   public final Long getIdByUrl(@NonNull String url) {
      // get yields the database from create, or null when opening failed, in which case no query
      // is run.
      SQLiteDatabase database = (SQLiteDatabase)this.lazyDatabase.get();
      if (database == null) {
         return null;
      }

      String[] columns = new String[]{"id"};
      String[] args = new String[]{url};
      Cursor cursor = null;
      try {
         cursor = database.query("reading", columns, "url=?", args, null, null, null);
         // Because url is unique, the first row is the only one; a url that is not stored gives
         // null. The cursor is closed in finally even when reading it throws.
         return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         IoUtils.closeQuietly(cursor);
      }
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL(CREATE_READING_TABLE);
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
