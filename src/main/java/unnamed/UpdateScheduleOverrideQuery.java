/*
 * Room shared statement that sets next_schedule_time_override on the workspec row with the given
 * id; the override binds to parameter 1 and the id to parameter 2.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateScheduleOverrideQuery extends SharedSQLiteStatement
{
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
    }

    public UpdateScheduleOverrideQuery(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
