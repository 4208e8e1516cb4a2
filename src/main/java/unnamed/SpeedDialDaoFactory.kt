package unnamed

import androidx.room.RoomDatabase

/** Builds the speed dials database's DAO on first use (kind 1: the speed dial DAO). */
class SpeedDialDaoFactory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> SpeedDialDao {
    override fun invoke(): SpeedDialDao = SpeedDialDaoImpl(database)
}
