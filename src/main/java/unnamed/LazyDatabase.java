package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;

/** The writable database of a helper, opened on first use; null when it cannot be opened. */
public final class LazyDatabase extends Lazy<SQLiteDatabase> {
    @NonNull
    public final SQLiteOpenHelper helper;

    public LazyDatabase(@NonNull SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Nullable
    @Override
    public SQLiteDatabase create() {
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
