package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

class ZipDaoImpl(val database: RoomDatabase) : ZipDao {

    override fun findByGameId(gameId: String): WebViewConfig? {
        return performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM `table_acc_games` WHERE `gameId` = ?").use { statement ->
                statement.bindText(1, gameId)
                if (!statement.step()) null else WebViewConfig(
                    statement.getText(getColumnIndexOrThrow(statement, "gameId")),
                    statement.getText(getColumnIndexOrThrow(statement, "md5")),
                    statement.getText(getColumnIndexOrThrow(statement, "rootPath")),
                    statement.getText(getColumnIndexOrThrow(statement, "originDomain")),
                    statement.getLong(getColumnIndexOrThrow(statement, "downloadTs")),
                    statement.getLong(getColumnIndexOrThrow(statement, "accessedTs")),
                    statement.getLong(getColumnIndexOrThrow(statement, "cacheState")).toInt(),
                )
            }
        }
    }

    override fun update(config: WebViewConfig) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE `table_acc_games` SET `accessedTs` = ?, `cacheState` = ? WHERE `gameId` = ?").use { statement ->
                statement.bindLong(1, config.lastAccessTime)
                statement.bindLong(2, config.state.toLong())
                statement.bindText(3, config.gameId)
                statement.step()
            }
        }
    }
}
