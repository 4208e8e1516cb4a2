package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ReadOnlyDatabaseOpener extends LambdaBase implements Function0 {
    public final SQLiteDriver opener;
    public final String databaseName;

    public ReadOnlyDatabaseOpener(SQLiteDriver opener, String databaseName) {
        super(0);
        this.opener = opener;
        this.databaseName = databaseName;
    }

    /**
     * Opens the named database and turns on SQLite's query_only, so any write through this
     * connection fails.
     */
    @Override
    public final Object invoke() {
        SQLiteConnection database = this.opener.open(this.databaseName);
        SQLite.execSQL(database, "PRAGMA query_only = 1");
        return database;
    }
}
