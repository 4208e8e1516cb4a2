/*
 * Implements the Room database. Each exposed DAO is created lazily by its own Lazy field on first
 * access, and OscoreOpenHelper supplies the open delegate. Clearing and the invalidation tracker
 * both list the same eight tables. When Room builds the database, it reads the type converter map,
 * the auto-migration spec set and the migration list. The only migration produced runs from schema
 * version 1 to 2.
 */
package com.opera.android.apexfootball.oscore.data.db

import androidx.room.RoomOpenDelegate

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.MatchDao
import unnamed.MatchDaoImpl
import unnamed.MatchEventDao
import unnamed.MatchEventDao_Impl
import unnamed.MatchPollDao
import unnamed.MatchPollDaoImpl
import unnamed.MatchStatDao
import unnamed.MatchStatDao_Impl
import unnamed.OscoreMatchEventMigration
import unnamed.OscoreOpenHelper
import unnamed.TeamDao
import unnamed.TeamDaoImpl
import unnamed.TournamentDao
import unnamed.TournamentDaoImpl
import unnamed.TournamentStandingDao
import unnamed.TournamentStandingDao_Impl

internal class OscoreDatabase_Impl : OscoreDatabase() {
  /**
   * Built on the first getMatchDao call and then reused for the life of this database object.
   */
  private val _matchDao: Lazy<MatchDao> = lazy { MatchDaoImpl(this) }

  private val _teamDao: Lazy<TeamDao> = lazy { TeamDaoImpl(this) }

  init {
    // Lazy holders for DAOs that have no accessor; their values are never read
    lazy { TournamentDaoImpl(this) }
    lazy { MatchEventDao_Impl(this) }
  }

  private val _matchStatDao: Lazy<MatchStatDao> = lazy { MatchStatDao_Impl(this) }

  private val _tournamentStandingDao: Lazy<TournamentStandingDao> = lazy {
      TournamentStandingDao_Impl(this)
  }

  private val _matchPollDao: Lazy<MatchPollDao> = lazy { MatchPollDaoImpl(this) }

  /**
   * The helper receives this database, so it can reach members such as initInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = OscoreOpenHelper(this)

  override fun clearAllTables() {
    // Deletes the rows of every table in the schema; it names the same eight tables as
    // createInvalidationTracker.
    super.performClear(false, "match", "team", "tournament", "oscoreMatchEvent", "oscoreMatchStat",
        "tournament_standing", "match_poll", "match_poll_option")
  }

  /** Lets the open delegate start the invalidation tracker on open. */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * The two empty maps register no shadow tables and no view-to-table links, so observers are
   * notified only through these eight table names.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(),
      mutableMapOf(), "match", "team", "tournament", "oscoreMatchEvent", "oscoreMatchStat",
      "tournament_standing", "match_poll", "match_poll_option")

  /**
   * Every DAO class maps to an empty list, so none of them needs a type converter.
   */
  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[MatchDao::class] = emptyList()
    _typeConvertersMap[TeamDao::class] = emptyList()
    _typeConvertersMap[TournamentDao::class] = emptyList()
    _typeConvertersMap[MatchEventDao::class] = emptyList()
    _typeConvertersMap[MatchStatDao::class] = emptyList()
    _typeConvertersMap[TournamentStandingDao::class] = emptyList()
    _typeConvertersMap[MatchPollDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are required, so the set stays empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * The specs Room passes in go unused, because the single migration, from version 1 to 2, is
       * built without one.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.apply {
      add(OscoreMatchEventMigration(1, 2))
    }
    return _autoMigrations
  }

  /**
   * Each getter returns the same DAO instance on every call and creates it on the first.
   */
  public override fun getTeamDao(): TeamDao = _teamDao.value

  public override fun getTournamentStandingDao(): TournamentStandingDao = _tournamentStandingDao.value

  public override fun getMatchPollDao(): MatchPollDao = _matchPollDao.value

  public override fun getMatchDao(): MatchDao = _matchDao.value

  public override fun getMatchStatDao(): MatchStatDao = _matchStatDao.value
}
