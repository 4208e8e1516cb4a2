/*
 * Room shared statement that deletes every worktag row whose work_spec_id equals the single bound
 * parameter.
 */
package unnamed;

public final class DeleteWorkTagQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }

    public DeleteWorkTagQuery(androidx.room.RoomDatabase database) {
        super(database);
    }
}
