/*
 * Implements GamesHomeDatabase on Room's open-helper machinery. createOpenHelper wires a callback
 * that creates table_history, table_games and Room's master table, checks on each open that both
 * tables still match the expected columns, and starts invalidation tracking. The DAO getters build
 * each implementation on first use under a lock on this database and return that same object
 * afterwards. The two table names recur in the create, drop, validate, clear and tracker code, so
 * a new table has to be added to each of these.
 */
package com.fenririx.play.home.db

import androidx.room.InvalidationTracker
import java.util.Arrays
import java.util.Collections
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper as OpenCallback
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo as TableSchema
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseHelper
import unnamed.GamesDaoImpl
import unnamed.HistoryDao
import unnamed.HistoryDaoImpl
import unnamed.ItemRegistry

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class GamesHomeDatabase_Impl : GamesHomeDatabase() {
  /**
   * Volatile so that a DAO published inside the lock is visible to the unlocked null check in the
   * getter.
   */
  @Volatile
  var historyDaoInstance: HistoryDaoImpl? = null

  @Volatile
  var gamesDaoInstance: GamesDaoImpl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): DatabaseHelper {
    // The callback carries schema version 2. The first string passed after the delegate is the
    // same identity hash that createAllTables writes into room_master_table.
    val _openCallback: OpenCallback = OpenCallback(config, object : OpenCallback.Delegate(2) {
      public override fun createAllTables(db: SqlDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `game_id` TEXT, `update_time` INTEGER, `GAME_INFO` TEXT)")
        // Same column layout as table_history; AUTOINCREMENT means deleted _id values are not
        // reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_games` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `game_id` TEXT, `update_time` INTEGER, `GAME_INFO` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at a single row holding
        // the current identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd725a1c8ea525ec6447deb9fae969a28')")
      }

      // Only the two entity tables are dropped; room_master_table stays and is rewritten by the
      // next createAllTables.
      public override fun dropAllTables(db: SqlDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `table_history`")
        db.execSQL("DROP TABLE IF EXISTS `table_games`")
      }

      public override fun onCreate(db: SqlDatabase) {
      }

      public override fun onOpen(db: SqlDatabase) {
        // Hooks this connection into the invalidation tracker so that writes to the two tables can
        // notify observers.
        internalInitInvalidationTracker(db)
      }

      // For each table, builds the expected TableSchema, reads the real one with TableSchema.read
      // and compares them with equals. The first mismatch returns false with both schemas in the
      // message; true is returned only when both tables match.
      public override fun onValidateSchema(db: SqlDatabase): OpenCallback.ValidationResult {
        val _columnsTableHistory: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(4)
        // Only _id gets 1 as its primary-key position, matching its PRIMARY KEY in createAllTables;
        // every other column gets 0.
        _columnsTableHistory.put("_id", TableSchema.Column("_id", "INTEGER", false, 1, null, 1))
        // The false third argument records the column as nullable, matching the CREATE statement,
        // which declares no NOT NULL.
        _columnsTableHistory.put("game_id", TableSchema.Column("game_id", "TEXT", false, 0, null, 1))
        _columnsTableHistory.put("update_time", TableSchema.Column("update_time", "INTEGER", false, 0, null, 1))
        _columnsTableHistory.put("GAME_INFO", TableSchema.Column("GAME_INFO", "TEXT", false, 0, null, 1))
        // Both sets are empty, so any foreign key or index present on disk makes the equals check
        // fail.
        val _foreignKeysTableHistory: HashSet<TableSchema.ForeignKey> = HashSet<TableSchema.ForeignKey>(0)
        val _indicesTableHistory: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoTableHistory: TableSchema = TableSchema("table_history", _columnsTableHistory,
            _foreignKeysTableHistory, _indicesTableHistory)
        val _existingTableHistory: TableSchema = TableSchema.read(db, "table_history")
        if (!_infoTableHistory.equals(_existingTableHistory)) {
          return OpenCallback.ValidationResult(false, """
              |table_history(com.fenririx.play.home.db.GamesHistoryInfo).
              | Expected:
              |""".trimMargin() + _infoTableHistory + """
              |
              | Found:
              |""".trimMargin() + _existingTableHistory)
        }
        val _columnsTableGames: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(4)
        // Same expected columns as table_history, so the two tables must stay identical in shape.
        _columnsTableGames.put("_id", TableSchema.Column("_id", "INTEGER", false, 1, null, 1))
        _columnsTableGames.put("game_id", TableSchema.Column("game_id", "TEXT", false, 0, null, 1))
        _columnsTableGames.put("update_time", TableSchema.Column("update_time", "INTEGER", false, 0, null, 1))
        _columnsTableGames.put("GAME_INFO", TableSchema.Column("GAME_INFO", "TEXT", false, 0, null, 1))
        val _foreignKeysTableGames: HashSet<TableSchema.ForeignKey> = HashSet<TableSchema.ForeignKey>(0)
        val _indicesTableGames: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoTableGames: TableSchema = TableSchema("table_games", _columnsTableGames,
            _foreignKeysTableGames, _indicesTableGames)
        val _existingTableGames: TableSchema = TableSchema.read(db, "table_games")
        if (!_infoTableGames.equals(_existingTableGames)) {
          return OpenCallback.ValidationResult(false, """
              |table_games(com.fenririx.play.home.db.GamesItemInfo).
              | Expected:
              |""".trimMargin() + _infoTableGames + """
              |
              | Found:
              |""".trimMargin() + _existingTableGames)
        }
        return OpenCallback.ValidationResult(true, null)
      }
    }, "d725a1c8ea525ec6447deb9fae969a28", "702d2672b8e008657fca159d7cf7aec9")
    val _sqliteConfig: DatabaseHelper.Configuration = DatabaseHelper.Configuration(config.context,
        config.name, _openCallback, false, false)
    // The !! throws if the configuration carries no open-helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  /**
   * No automatic migrations are declared.
   */
  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      Arrays.asList()

  /**
   * Maps each DAO interface to an empty list: neither DAO needs a type converter.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val daoDependencies = HashMap<Class<*>, List<Class<*>>>()
    daoDependencies.put(ItemRegistry::class.java, Collections.emptyList())
    daoDependencies.put(HistoryDao::class.java, Collections.emptyList())
    return daoDependencies
  }

  override fun clearAllTables() {
    // Deletes the rows of both entity tables; room_master_table is not listed and keeps its hash.
    performClear(false, "table_history", "table_games")
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val autoMigrationSpecs = HashSet<Class<out AutoMigrationSpec>>()
    return autoMigrationSpecs
  }

  /**
   * Double-checked locking: the fast path skips the lock once the DAO exists, and the second check
   * inside the lock stops two threads that both saw null from building two instances.
   */
  override val historyDao: HistoryDao
    get() {
      if (historyDaoInstance != null) {
        return historyDaoInstance!!
      } else {
        synchronized(this) {
          if(historyDaoInstance == null) {
            historyDaoInstance = HistoryDaoImpl(this)
          }
          return historyDaoInstance!!
        }
      }
    }

  /**
   * Same pattern as historyDao, with its own field but the same lock on this.
   */
  override val gamesDao: ItemRegistry
    get() {
      if (gamesDaoInstance != null) {
        return gamesDaoInstance!!
      } else {
        synchronized(this) {
          if(gamesDaoInstance == null) {
            gamesDaoInstance = GamesDaoImpl(this)
          }
          return gamesDaoInstance!!
        }
      }
    }

  /**
   * No shadow tables or views exist, so only the two entity tables are tracked.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_history", "table_games")
  }

  companion object {
    const val dbVersion: Int = 0
  }
}
