/*
 * Binds GameHistory entities to an INSERT OR REPLACE into table_history for Room, so a row with a
 * conflicting key is replaced, not rejected.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

public final class GameHistoryInsertAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `table_history` (`_id`,`game_id`,`update_time`,`GAME_INFO`) VALUES (?,?,?,?)";
    }

    public GameHistoryInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        // The entity must be a GameHistory, or the cast fails.
        GameHistory gameHistory = (GameHistory) entity;
        if (gameHistory.id == null) {
            // Each nullable field binds SQL NULL when absent, so all four placeholders are bound;
            // indexes start at 1 and follow the column order in createQuery.
            statement.bindNull(1);
        } else {
            statement.bindLong(1, gameHistory.id.intValue());
        }
        if (gameHistory.gameId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameHistory.gameId);
        }
        if (gameHistory.updateTime == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, gameHistory.updateTime.longValue());
        }
        if (gameHistory.gameInfo == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, gameHistory.gameInfo);
        }
    }
}
