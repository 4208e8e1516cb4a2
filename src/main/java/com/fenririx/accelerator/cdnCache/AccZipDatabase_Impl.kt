/*
 * Room database implementation for schema version 1 with the single table table_acc_games. It
 * creates that table, checks an existing file's table against the expected column layout on open,
 * and wires an invalidation tracker to the table. It lazily creates one ZipDaoImpl per database
 * instance.
 */
package com.fenririx.accelerator.cdnCache

import androidx.room.InvalidationTracker
import java.util.Arrays
import java.util.Collections
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.ZipDao
import unnamed.ZipDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AccZipDatabase_Impl : AccZipDatabase() {
  /**
   * The DAO is created on the first zipDao access and then reused for this database object.
   */
  private val zipDaoInstance:ZipDaoImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ZipDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) is the schema version. The first hash string passed below must match the one
    // written into room_master_table, because Room compares them on open to detect schema changes.
    val supportSqliteOpenHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // gameId is the primary key, so there is one row per game, and every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_acc_games` (`gameId` TEXT NOT NULL, `md5` TEXT NOT NULL, `rootPath` TEXT NOT NULL, `originDomain` TEXT NOT NULL, `downloadTs` INTEGER NOT NULL, `accessedTs` INTEGER NOT NULL, `cacheState` INTEGER NOT NULL, PRIMARY KEY(`gameId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This stored identity hash has to stay identical to the first hash argument given to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba21d711e74cf4da37962228e7508b76')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `table_acc_games`")
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
      }

      // Initialising the invalidation tracker here lets observers of table_acc_games hear about
      // writes.
      override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
      }

      // Room's FTS sync triggers are removed before any migration runs.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description and compares it with what TableInfo.read finds in
      // the file. In each Column, true means NOT NULL and the number is the primary-key position:
      // 1 for gameId and 0 for the rest.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTableAccGames = HashMap<String, TableInfo.Column>(7)
        _columnsTableAccGames.put("gameId", TableInfo.Column("gameId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("md5", TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("rootPath", TableInfo.Column("rootPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("originDomain", TableInfo.Column("originDomain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("downloadTs", TableInfo.Column("downloadTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("accessedTs", TableInfo.Column("accessedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccGames.put("cacheState", TableInfo.Column("cacheState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTableAccGames = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTableAccGames = HashSet<TableInfo.Index>(0)
        val _infoTableAccGames = TableInfo("table_acc_games", _columnsTableAccGames, _foreignKeysTableAccGames, _indicesTableAccGames)
        val _existingTableAccGames = TableInfo.read(db, "table_acc_games")
        if (! _infoTableAccGames.equals(_existingTableAccGames)) {
          // A false result makes Room refuse the open, and the message shows the expected and
          // found layouts side by side.
          return RoomOpenHelper.ValidationResult(false, "table_acc_games(com.fenririx.accelerator.cdnCache.AccZipDBInfo).\n" +
                  " Expected:\n" + _infoTableAccGames + "\n" +
                  " Found:\n" + _existingTableAccGames)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ba21d711e74cf4da37962228e7508b76", "da4be2d6d405e50d859e55650a768e1d")
    // The factory is force-unwrapped and throws if config has none. The two false flags leave the
    // no-backup-directory and data-loss-on-recovery options off.
    val _sqliteConfig = config.sqliteOpenHelperFactory!!.create(SupportSQLiteOpenHelper.Configuration(
        config.context,
        config.name,
        supportSqliteOpenHelperCallback,
        false,
        false
    ))
    return _sqliteConfig
  }

  override fun clearAllTables() {
    // Deletes every row of table_acc_games. The false means no foreign-key handling is needed.
    performClear(false, "table_acc_games")
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only table_acc_games is watched, with no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_acc_games")
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val rertur = HashMap<Class<*>, List<Class<*>>>()
    // ZipDao is registered with an empty list because it needs no type converters.
    rertur.put(ZipDao::class.java, Collections.emptyList<Class<*>>())
    return rertur
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList()
  }

  public override val zipDao: ZipDao
    get() {
      return zipDaoInstance
    }
}
