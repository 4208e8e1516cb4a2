package unnamed;

public final class UpdateScheduleOverrideQuery extends SharedStatement
{
    @Override
    public final String createQuery() {
        // Bind the override time first and the workspec id second.
        return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
    }

    public UpdateScheduleOverrideQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
