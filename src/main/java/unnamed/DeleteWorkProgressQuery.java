package unnamed;

public final class DeleteWorkProgressQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        // No WHERE clause, so every WorkProgress row is removed.
        return "DELETE FROM WorkProgress";
    }
    public DeleteWorkProgressQuery(AppDatabase database) {
        super(database);
    }
}
