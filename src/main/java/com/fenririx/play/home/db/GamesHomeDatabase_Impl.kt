package com.fenririx.play.home.db

import androidx.room.InvalidationTracker
import java.util.Arrays
import java.util.Collections
import unnamed.DatabaseHelper
import unnamed.GamesDaoImpl
import unnamed.HistoryDao
import unnamed.HistoryDaoImpl
import unnamed.ItemRegistry
import unnamed.OpenCallback
import unnamed.OpenConfig
import unnamed.RequestContext
import unnamed.SchemaMigration
import unnamed.SqlDatabase
import unnamed.SqlDatabaseWrapper
import unnamed.TableSchema

@Suppress("UNCHECKED_CAST")
class GamesHomeDatabase_Impl : GamesHomeDatabase() {
  @Volatile
  var historyDaoInstance: HistoryDaoImpl? = null

  @Volatile
  var gamesDaoInstance: GamesDaoImpl? = null

  override fun createOpenHelper(config: OpenConfig): DatabaseHelper {
    // The 2 is the schema version handed to the open callback.
    val _openCallback: OpenCallback = OpenCallback(config, object : OpenCallback.Delegate(2) {
      public override fun createAllTables(db: SqlDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `game_id` TEXT, `update_time` INTEGER, `GAME_INFO` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_games` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `game_id` TEXT, `update_time` INTEGER, `GAME_INFO` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This row stores the identity hash. A later open compares it with the same string passed
        // to OpenCallback below, so a schema change must update both copies.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd725a1c8ea525ec6447deb9fae969a28')")
      }

      public override fun dropAllTables(db: SqlDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `table_history`")
        db.execSQL("DROP TABLE IF EXISTS `table_games`")
      }

      public override fun onCreate(db: SqlDatabase) {
        this@GamesHomeDatabase_Impl.dbInstance = SqlDatabaseWrapper(db)
      }

      public override fun onOpen(db: SqlDatabase) {
        RequestContext.initInvalidationTracker(SqlDatabaseWrapper(db))
      }

      public override fun onReset() {
      }

      // Reads each table's actual schema and compares it with the expected one. Any difference
      // returns false with both descriptions, so a mismatched table is reported rather than used.
      public override fun onValidateSchema(db: SqlDatabase): OpenCallback.ValidationResult {
        val _columnsTableHistory: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(4)
        // Only _id gets 1 in the first argument, matching its PRIMARY KEY in createAllTables;
        // every other column gets 0.
        _columnsTableHistory.put("_id", TableSchema.Column(1, "_id", "INTEGER", null, false,
            1))
        _columnsTableHistory.put("game_id", TableSchema.Column(0, "game_id", "TEXT", null, false,
            1))
        _columnsTableHistory.put("update_time", TableSchema.Column(0, "update_time", "INTEGER",
            null, false, 1))
        _columnsTableHistory.put("GAME_INFO", TableSchema.Column(0, "GAME_INFO", "TEXT", null,
            false, 1))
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
        // table_games has the same four columns as table_history. Both checks must stay in step
        // with the CREATE statements in createAllTables.
        val _columnsTableGames: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(4)
        _columnsTableGames.put("_id", TableSchema.Column(1, "_id", "INTEGER", null, false,
            1))
        _columnsTableGames.put("game_id", TableSchema.Column(0, "game_id", "TEXT", null, false,
            1))
        _columnsTableGames.put("update_time", TableSchema.Column(0, "update_time", "INTEGER",
            null, false, 1))
        _columnsTableGames.put("GAME_INFO", TableSchema.Column(0, "GAME_INFO", "TEXT", null,
            false, 1))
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
    return config.factory.create(_sqliteConfig)
  }

  /**
   * No automatic migrations are supplied.
   */
  override fun getAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<SchemaMigration> =
      Arrays.asList()

  /**
   * Both DAO types are registered with empty dependency lists.
   */
  override fun getDaoDependencies(): Map<Class<*>, List<Class<*>>> {
    val daoDependencies = HashMap<Class<*>, List<Class<*>>>()
    daoDependencies.put(ItemRegistry::class.java, Collections.emptyList())
    daoDependencies.put(HistoryDao::class.java, Collections.emptyList())
    return daoDependencies
  }

  override fun getAutoMigrationSpecs(): Set<Class<Any>> {
    val autoMigrationSpecs = HashSet<Class<Any>>()
    return autoMigrationSpecs
  }

  /**
   * Double-checked creation: the volatile read skips the lock once the DAO exists. The re-check
   * inside synchronized ensures concurrent first callers build only one HistoryDaoImpl.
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
   * Same pattern as historyDao; it locks on the same database object.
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

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only these two tables are tracked, with no shadow or view tables, so change notifications
    // cover table_history and table_games alone.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_history", "table_games")
  }

  companion object {
    const val dbVersion: Int = 0
  }
}
