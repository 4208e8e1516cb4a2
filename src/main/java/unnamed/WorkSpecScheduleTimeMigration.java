/*
 * Room migration that adds two non-null integer columns to WorkSpec: the schedule time override,
 * defaulting to Long.MAX_VALUE, and its generation, defaulting to 0.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adds the schedule time override columns to the WorkSpec table. */
public final class WorkSpecScheduleTimeMigration extends Migration {

    public WorkSpecScheduleTimeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL(
            "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807"
        );

        // SQLite needs a non-null DEFAULT to add a NOT NULL column, so existing rows get a value.
        db.execSQL(
            "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0"
        );
    }
}
