/*
 * Room statement that deletes every row of the WorkProgress table, reused through
 * SharedSQLiteStatement for the given database.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM WorkProgress";
    }
    public DeleteWorkProgressQuery(RoomDatabase database) {
        super(database);
    }
}
