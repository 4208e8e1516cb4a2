package unnamed

import kotlinx.coroutines.flow.Flow

/** Room DAO of the podcast categories, kept in the order the server lists them. */
interface CategoryDao {
    fun observeAll(): Flow<List<CategoryEntity>>

    suspend fun replaceAll(categories: List<CategoryEntity>)
}
