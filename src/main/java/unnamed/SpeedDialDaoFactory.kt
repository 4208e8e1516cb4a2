package unnamed

import androidx.room.RoomDatabase

/** Builds the speed dials database's DAO on first use (SpeedDialsDatabase_Impl's lazy). */
class SpeedDialDaoFactory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> SpeedDialDao {
    override fun invoke(): SpeedDialDao = SpeedDialDaoImpl(database)
}
