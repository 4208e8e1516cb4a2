package unnamed;

/**
 * Removes every worktag row for the one work spec id bound to the placeholder.
 */
public final class DeleteWorkTagQuery extends StatementBase {
    @Override
    public final String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }

    public DeleteWorkTagQuery(Database database) {
        super(database);
    }
}
