package unnamed

import androidx.room.RoomDatabase

/** Builds the play-history DAO of the podcast database on first use (kind 1: the history DAO). */
class HistoryDaoFactory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> HistoryDao {
    override fun invoke(): HistoryDao = HistoryRepository(database)
}
