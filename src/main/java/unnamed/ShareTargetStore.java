/*
 * Records which share targets were used and when. ShareTargetDbHelper owns a SQLite table keyed by
 * activity class name, with a priority column. ShareTarget wraps one resolved activity: its
 * dismiss() launches the share intent, or sends the text through in-app sharing for one specific
 * alias, and then writes the current time as that target's priority. The store is built on
 * App.appContext, and constructing it starts lazy database loading.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

import java.util.Arrays;
import java.util.List;

public final class ShareTargetStore {
    /**
     * Fixed-size list from Arrays.asList; elements can be replaced, but adding or removing throws.
     */
    @NonNull
    public static final List<String> excludedPackages = Arrays.asList(
            "com.instagram.android",
            "com.twitter.android",
            "com.whatsapp",
            "com.facebook.mlite",
            "com.facebook.orca",
            "com.facebook.lite",
            "com.facebook.katana");
    @NonNull
    public static final PackageOrderComparator ownStore = new PackageOrderComparator();
    @Nullable
    public static ShareTargetStore sharedInstance;
    public final Context context;
    public final ShareTargetDbHelper dbHelper;

    public ShareTargetStore() {
        // Uses the application context, which is why launches below need FLAG_ACTIVITY_NEW_TASK.
        this.context = App.appContext;
        this.dbHelper = new ShareTargetDbHelper(context);
    }

    public final class ShareTargetDbHelper extends SQLiteOpenHelper {
        @NonNull
        public final LazyDatabase lazyDb;

        public ShareTargetDbHelper(Context context) {
            // Schema version 2 with no cursor factory; a change to this number drives onUpgrade.
            super(context, "share_target.db", null, 2);
            LazyDatabase db = new LazyDatabase(this);
            // Loading starts here, but lazyDb.get() can still return null, which dismiss() checks.
            Lazy.load(db, null);
            this.lazyDb = db;
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            // The primary key allows one row per activity name; priority stores a millisecond
            // timestamp as DOUBLE.
            database.execSQL("CREATE TABLE targets (target TEXT PRIMARY KEY, priority DOUBLE NOT NULL)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Moving to version 2 empties the table and keeps its schema; any other target version
            // changes nothing.
            if (newVersion == 2) database.delete("targets", null, null);
        }
    }

    public final class ShareTarget implements ShortcutItem {
        public final ResolveInfo resolveInfo;
        public Intent intent;

        public ShareTarget(Intent intent, ResolveInfo resolveInfo) {
            this.intent = intent;
            this.resolveInfo = resolveInfo;
        }

        @Override
        public final CharSequence getTitle() {
            PackageManager packageManager = context.getPackageManager();
            return resolveInfo.loadLabel(packageManager);
        }

        @Override
        public final void fillIntent(@NonNull Intent intent) {
            // Replaces the held intent with the caller's object instead of copying into it, so
            // dismiss() later mutates the caller's intent.
            this.intent = intent;
        }

        @Override
        public final Drawable getIcon() {
            PackageManager packageManager = context.getPackageManager();
            return resolveInfo.loadIcon(packageManager);
        }

        @Override
        public final void dismiss() {
            Intent intent = this.intent;
            ResolveInfo info = resolveInfo;
            ActivityInfo activityInfo = info.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
            // Starting an activity from a non-Activity context requires NEW_TASK, and the flags
            // set here replace any existing ones.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String sharedText = this.intent.getStringExtra("android.intent.extra.TEXT");
            boolean empty = TextUtils.isEmpty(sharedText);
            ShareTargetStore store = ShareTargetStore.this;
            // The Facebook share alias is handled in-app instead of launching the activity
            launch: {
                // The in-app path is considered only when the intent carries non-empty text;
                // otherwise the activity is launched directly.
                if (!empty) {
                    ArticleInfo.ShareTarget shareType = ArticleInfo.ShareTarget.SHARE_THIRD_PARTY;
                    ActivityInfo activityInfo1 = info.activityInfo;
                    String packageName = activityInfo1.packageName;
                    String name = activityInfo1.name;
                    if (TextUtils.equals(packageName, "com.facebook.katana") &&
                            TextUtils.equals(name, "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
                        ShareMessageBuilder.shareText(sharedText, null);
                        break launch;
                    }
                }
                try {
                    Context context = store.context;
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
            }

            long currentTimeMillis = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            SQLiteDatabase database = store.dbHelper.lazyDb.get();
            // If the database is unavailable, the launch has already happened but no use is
            // recorded.
            if (database == null) return;

            // Rows are keyed by activity class name, whereas getKey returns the package name.
            String name = info.activityInfo.name;
            database.beginTransaction();
            try {
                String[] columns = {"priority"};
                String selection = "target=?";
                String[] selectionArgs = {name};
                // Query and write run in one transaction as an upsert: the first use inserts a
                // row, and later uses overwrite its priority with the newer time.
                Cursor cursor = database.query("targets", columns, selection,
                        selectionArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    values.put("priority", currentTimeMillis);
                    database.update("targets", values, selection, selectionArgs);
                } else {
                    values.put("target", name);
                    values.put("priority", currentTimeMillis);
                    database.insert("targets", null, values);
                }
                cursor.close();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        @Override
        @NonNull
        public final String getKey() {
            // Keyed by package, so two activities from the same package share one key.
            return resolveInfo.activityInfo.packageName;
        }
    }
}
