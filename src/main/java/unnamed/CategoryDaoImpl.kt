package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class CategoryDaoImpl(private val database: RoomDatabase) : CategoryDao {
    override fun observeAll(): Flow<List<CategoryEntity>> =
        createFlow(database, false, arrayOf("category")) { connection ->
            connection.prepare("SELECT `id`,`name`,`icon_url`,`audios`,`order` FROM `category` ORDER BY `order`").use { statement ->
                val result = ArrayList<CategoryEntity>()
                while (statement.step()) {
                    result.add(CategoryEntity(statement.getText(0), statement.getText(1), statement.getText(2),
                        statement.getLong(3), statement.getLong(4).toInt()))
                }
                result
            }
        }

    /** Deletes every row and inserts the new list in one transaction, so observers see one change. */
    override suspend fun replaceAll(categories: List<CategoryEntity>) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `category`").use { it.step() }
            connection.prepare("INSERT OR REPLACE INTO `category` (`id`,`name`,`icon_url`,`audios`,`order`) VALUES (?,?,?,?,?)").use { statement ->
                for (category in categories) {
                    statement.bindText(1, category.id)
                    statement.bindText(2, category.name)
                    statement.bindText(3, category.iconUrl)
                    statement.bindLong(4, category.audios)
                    statement.bindLong(5, category.order.toLong())
                    statement.step()
                    statement.reset()
                }
            }
        }
    }
}
