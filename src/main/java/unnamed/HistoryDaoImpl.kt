package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import org.json.JSONObject

/**
 * The history DAO of the games home database (GamesHomeDatabase_Impl), on table_history: game_id holds the
 * entry's id, update_time its stop time and GAME_INFO the entry itself as JSON.
 */
class HistoryDaoImpl(private val database: RoomDatabase) : HistoryDao {
    override suspend fun findById(id: String): HistoryEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `GAME_INFO` FROM `table_history` WHERE `game_id` = ? LIMIT 1").use { statement ->
            statement.bindText(1, id)
            if (statement.step() && !statement.isNull(0)) read(statement) else null
        }
    }

    /** Drops the n entries stopped longest ago. */
    override suspend fun deleteById(n: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `table_history` WHERE `_id` IN (SELECT `_id` FROM `table_history` ORDER BY `update_time` LIMIT ?)").use { statement ->
                statement.bindLong(1, n.toLong())
                statement.step()
            }
        }
    }

    override suspend fun getCount(): Int = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM `table_history`").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    override suspend fun insert(data: HistoryEntity) {
        performSuspending(database, false, true) { connection -> write(connection, data) }
    }

    /** Stores the entry's position and stamps its stop time. */
    override suspend fun updatePosition(entity: HistoryEntity, position: Int) {
        performSuspending(database, false, true) { connection ->
            write(connection, entity.copy(currentPositionMs = position.toLong(), stopTimeMs = System.currentTimeMillis()))
        }
    }

    private fun write(connection: androidx.sqlite.SQLiteConnection, data: HistoryEntity) {
        connection.prepare("DELETE FROM `table_history` WHERE `game_id` = ?").use { it.bindText(1, data.id); it.step() }
        connection.prepare("INSERT INTO `table_history` (`game_id`,`update_time`,`GAME_INFO`) VALUES (?,?,?)").use { statement ->
            statement.bindText(1, data.id)
            statement.bindLong(2, data.stopTimeMs)
            statement.bindText(3, JSONObject().put("id", data.id).put("title", data.title).put("iconUrl", data.iconUrl)
                .put("audioUrl", data.audioUrl).put("source", data.source).put("categoryId", data.categoryId)
                .put("categoryName", data.categoryName).put("duration", data.duration).put("requestId", data.requestId)
                .put("currentPositionMs", data.currentPositionMs).put("stopTimeMs", data.stopTimeMs).toString())
            statement.step()
        }
    }

    private fun read(statement: SQLiteStatement): HistoryEntity = JSONObject(statement.getText(0)).run {
        HistoryEntity(getString("id"), getString("title"), getString("iconUrl"), getString("audioUrl"),
            if (isNull("source")) null else getString("source"), getString("categoryId"), getString("categoryName"),
            getLong("duration"), getString("requestId"), getLong("currentPositionMs"), getLong("stopTimeMs"))
    }
}
