/*
 * A Room shared statement that runs one update or delete per call. Subclasses fill the statement's
 * parameters from an entity in bind, and execute acquires, binds, runs and releases the statement.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

@InternalApi
public abstract class SqlExecutor<T> extends SharedSQLiteStatement {
    public abstract void bind(@NotNull SupportSQLiteStatement p1, T p2);

    /**
     * The statement is always released, even if bind or the update throws.
     */
    public final void execute(T entity) {
        SupportSQLiteStatement stmt = this.acquire();
        try {
            this.bind(stmt, entity);
            stmt.executeUpdateDelete();
        } finally {
            this.release(stmt);
        }

    }

    public SqlExecutor(RoomDatabase database) {
        super(database);
    }
}
