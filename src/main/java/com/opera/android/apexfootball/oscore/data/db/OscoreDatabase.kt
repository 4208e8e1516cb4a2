/*
 * Declares the Room database type, with one DAO accessor each for teams, tournament standings,
 * match polls, matches and match stats.
 */
package com.opera.android.apexfootball.oscore.data.db

import androidx.room.RoomDatabase

import unnamed.MatchDao
import unnamed.MatchPollDao
import unnamed.MatchStatDao
import unnamed.TeamDao
import unnamed.TournamentStandingDao

abstract class OscoreDatabase : RoomDatabase() {
  abstract fun getTeamDao(): TeamDao
  abstract fun getTournamentStandingDao(): TournamentStandingDao
  abstract fun getMatchPollDao(): MatchPollDao
  abstract fun getMatchDao(): MatchDao
  abstract fun getMatchStatDao(): MatchStatDao
}
