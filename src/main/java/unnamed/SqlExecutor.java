package unnamed;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

@InternalApi
public abstract class SqlExecutor<T> extends StatementHolder {
    public abstract void bind(@NotNull ScheduledTask p1, T p2);

    /**
     * The statement is always released, even if bind or getDeadline throws.
     */
    public final void execute(T entity) {
        ScheduledTask stmt = this.acquire();
        try {
            this.bind(stmt, entity);
            stmt.getDeadline();
        } finally {
            this.release(stmt);
        }

    }

    public SqlExecutor(RoomDatabase database) {
        super(database);
    }
}
