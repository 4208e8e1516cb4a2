package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens a database for writing. A database that fails to open is reported once per name, and the
 * caller gets null instead of an exception.
 */
public final class DatabaseOpener {
    /** Names of the databases whose open failure was already reported. */
    public static final Set<String> reportedDatabaseNames = Collections.synchronizedSet(new HashSet<>());

    private DatabaseOpener() {
    }

    @Nullable
    public static SQLiteDatabase open(@NonNull SQLiteOpenHelper helper) {
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException | NullPointerException | IllegalStateException e) {
            String name = helper.getDatabaseName();
            if (!TextUtils.isEmpty(name) && reportedDatabaseNames.add(name)) {
                ErrorReporter.report(e);
            }
            return null;
        }
    }
}
