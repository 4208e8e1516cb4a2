package unnamed

import androidx.room.RoomDatabase

class MatchStatDao_Impl(val database: RoomDatabase) : MatchStatDao
