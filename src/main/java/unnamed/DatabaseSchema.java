package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** The event store's schema steps. */
public final class DatabaseSchema {
    /** One step that brings the database's schema to the next version. */
    public interface Migration {
        void migrate(SQLiteDatabase database);
    }
}
