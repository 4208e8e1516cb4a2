package unnamed

import androidx.room.RoomDatabase

class TournamentStandingDao_Impl(val database: RoomDatabase) : TournamentStandingDao
