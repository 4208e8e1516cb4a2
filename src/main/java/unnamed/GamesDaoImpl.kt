package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** The games DAO of the games home database (GamesHomeDatabase_Impl): the rows of table_games, newest first. */
class GamesDaoImpl(private val database: RoomDatabase) : ItemRegistry {
    override fun getItems(): ArrayList<Any?> = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT `_id`,`game_id`,`update_time`,`GAME_INFO` FROM `table_games` ORDER BY `update_time` DESC").use { statement ->
            val items = ArrayList<Any?>()
            while (statement.step()) items.add(read(statement))
            items
        }
    }

    override fun addItem(item: RegistryItem) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO `table_games` (`_id`,`game_id`,`update_time`,`GAME_INFO`) VALUES (nullif(?, 0),?,?,?)").use { statement ->
                statement.bindLong(1, item.id)
                item.gameId?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindLong(3, item.updateTime)
                item.gameInfo?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                statement.step()
            }
        }
    }

    override fun findItem(url: String): RegistryItem? = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT `_id`,`game_id`,`update_time`,`GAME_INFO` FROM `table_games` WHERE `game_id` = ? LIMIT 1").use { statement ->
            statement.bindText(1, url)
            if (statement.step()) read(statement) else null
        }
    }

    override fun deleteAll() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `table_games`").use { it.step() }
        }
    }

    private fun read(statement: SQLiteStatement) = RegistryItem(
        statement.getLong(0), if (statement.isNull(1)) null else statement.getText(1),
        if (statement.isNull(2)) 0 else statement.getLong(2), if (statement.isNull(3)) null else statement.getText(3))
}
