/*
 * Concrete Room database for the single "speed_dials" table. It supplies the open delegate that
 * initialises invalidation tracking, clears the table and reports changes to it. It also creates
 * the DAO lazily on first use and reports that no type converters or auto-migrations are needed.
 */
package com.opera.android.publisherspeeddials.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.SpeedDialDao
import unnamed.SpeedDialDaoFactory
import unnamed.SpeedDialsOpenHelper

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName")
public class SpeedDialsDatabase_Impl : SpeedDialsDatabase() {
  /**
   * Built on the first speedDialDao() call and then reused; the default lazy is synchronized, so
   * concurrent callers share one instance.
   */
  private val speedDialDaoLazy: Lazy<SpeedDialDao> = lazy(SpeedDialDaoFactory(this, 1))

  /**
   * The helper's callback initialises the invalidation tracker with the opened connection.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = SpeedDialsOpenHelper { internalInitInvalidationTracker(it) }

  override fun clearAllTables() {
    // The false flag tells the clear step there are no foreign keys to handle.
    performClear(false, "speed_dials")
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only speed_dials is observed, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "speed_dials")
  }

    override fun speedDialDao(): SpeedDialDao = speedDialDaoLazy.value

  public override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap[SpeedDialDao::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
