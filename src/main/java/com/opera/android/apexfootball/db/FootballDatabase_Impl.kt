package com.opera.android.apexfootball.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import unnamed.FootballSubscriptionDao
import unnamed.FootballSubscriptionDao_Impl

@Suppress("RedundantVisibilityModifier", "LocalVariableName")
public class FootballDatabase_Impl : FootballDatabase() {
  private val _subscriptionDao: Lazy<FootballSubscriptionDao> = lazy { FootballSubscriptionDao_Impl(this) }

  /** Column names of each table, in declared order; onValidateSchema checks the stored tables against them. */
  private val _tables: Map<String, List<String>> = linkedMapOf(
      "team" to listOf("id", "name", "shortName", "flag", "country", "subscriptionAvailable", "isNationalTeam"),
      "subscribed_team" to listOf("id", "subscriptionType", "order"),
      "match" to listOf("id", "data"),
      "subscribed_match" to listOf("id"),
      "tournament" to listOf("id", "name", "logo_url", "country", "stage_id", "season"))

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "a3f1c0d27e5b4e8f9c6d2b1a0e7f4c38",
        "a3f1c0d27e5b4e8f9c6d2b1a0e7f4c38") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `team` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `flag` TEXT, `country` TEXT, `subscriptionAvailable` INTEGER NOT NULL, `isNationalTeam` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_team` (`id` INTEGER NOT NULL, `subscriptionType` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `match` (`id` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_match` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tournament` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `country` TEXT NOT NULL, `stage_id` INTEGER NOT NULL, `season` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f1c0d27e5b4e8f9c6d2b1a0e7f4c38')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        for (_table in _tables.keys) {
          connection.execSQL("DROP TABLE IF EXISTS `" + _table + "`")
        }
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        for ((_table, _columns) in _tables) {
          val _existing: TableInfo = TableInfo.read(connection, _table)
          if (_existing.columns.keys != _columns.toSet()) {
            return RoomOpenDelegate.ValidationResult(false, _table + "(com.opera.android.apexfootball.db).\n Expected columns:\n" + _columns + "\n Found:\n" + _existing.columns.keys)
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "team", "subscribed_team", "match",
        "subscribed_match", "tournament")
  }

  public override fun clearAllTables() {
    super.performClear(false, "team", "subscribed_team", "match", "subscribed_match", "tournament")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[FootballSubscriptionDao::class] = FootballSubscriptionDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun subscriptionDao(): FootballSubscriptionDao = _subscriptionDao.value
}
