/*
 * Schema migration adding an extras BLOB column to transport_contexts and swapping its index for
 * one including extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class ContextsMigration implements DatabaseSchema.Migration {
   @Override
   public final void migrate(SQLiteDatabase database) {
      database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
      // Existing rows get NULL extras, and SQLite treats NULLs as distinct in unique indexes.
      database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
      database.execSQL("DROP INDEX contexts_backend_priority");
   }
}
