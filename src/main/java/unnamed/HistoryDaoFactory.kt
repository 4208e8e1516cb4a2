package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/** Builds the play-history DAO of the podcast database on first use (kind 1: the history DAO). */
class HistoryDaoFactory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> HistoryDao {
    override fun invoke(): HistoryDao = PodcastHistoryDaoImpl(database)
}

private class PodcastHistoryDaoImpl(private val database: RoomDatabase) : HistoryDao {
    override suspend fun findById(id: String): HistoryEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT `id`,`title`,`icon_url`,`audio_url`,`source`,`category_id`,`category_name`,`duration`,`request_id`,`current_position_ms`,`stop_time_ms` FROM `history` WHERE `id` = ?").use { statement ->
            statement.bindText(1, id)
            if (statement.step()) read(statement) else null
        }
    }

    /** Drops the n entries stopped longest ago. */
    override suspend fun deleteById(n: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `history` WHERE `id` IN (SELECT `id` FROM `history` ORDER BY `stop_time_ms` LIMIT ?)").use { statement ->
                statement.bindLong(1, n.toLong())
                statement.step()
            }
        }
    }

    override suspend fun getCount(): Int = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM `history`").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    override suspend fun insert(data: HistoryEntity) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO `history` (`id`,`title`,`icon_url`,`audio_url`,`source`,`category_id`,`category_name`,`duration`,`request_id`,`current_position_ms`,`stop_time_ms`) VALUES (?,?,?,?,?,?,?,?,?,?,?)").use { statement ->
                statement.bindText(1, data.id)
                statement.bindText(2, data.title)
                statement.bindText(3, data.iconUrl)
                statement.bindText(4, data.audioUrl)
                val source = data.source
                if (source == null) statement.bindNull(5) else statement.bindText(5, source)
                statement.bindText(6, data.categoryId)
                statement.bindText(7, data.categoryName)
                statement.bindLong(8, data.duration)
                statement.bindText(9, data.requestId)
                statement.bindLong(10, data.currentPositionMs)
                statement.bindLong(11, data.stopTimeMs)
                statement.step()
            }
        }
    }

    /** Stores the playback position of the entity's episode and stamps the stop time. */
    override suspend fun updatePosition(entity: HistoryEntity, position: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE `history` SET `current_position_ms` = ?, `stop_time_ms` = ? WHERE `id` = ?").use { statement ->
                statement.bindLong(1, position.toLong())
                statement.bindLong(2, System.currentTimeMillis())
                statement.bindText(3, entity.id)
                statement.step()
            }
        }
    }

    private fun read(statement: SQLiteStatement) = HistoryEntity(
        statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3),
        if (statement.isNull(4)) null else statement.getText(4), statement.getText(5), statement.getText(6),
        statement.getLong(7), statement.getText(8), statement.getLong(9), statement.getLong(10))
}
