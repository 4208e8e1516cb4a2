package unnamed

import androidx.room.RoomDatabase

class MatchEventDao_Impl(val database: RoomDatabase) : MatchEventDao
