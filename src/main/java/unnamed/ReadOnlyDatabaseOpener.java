package unnamed;

import kotlin.jvm.functions.Function0;

public final class ReadOnlyDatabaseOpener extends LambdaBase implements Function0 {
    public final DatabaseFactory.Opener opener;
    public final String databaseName;

    public ReadOnlyDatabaseOpener(DatabaseFactory.Opener opener, String databaseName) {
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
        StreamProvider database = this.opener.open(this.databaseName);
        SqliteUtils.execSql(database, "PRAGMA query_only = 1");
        return database;
    }
}
