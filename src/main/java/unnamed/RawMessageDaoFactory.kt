package unnamed

import androidx.room.RoomDatabase

/** Builds the raw message DAO of the push history database on first use (kind 1: the DAO). */
class RawMessageDaoFactory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> RawMessageDao {
    override fun invoke(): RawMessageDao = RawMessageHistoryDao(database)
}
