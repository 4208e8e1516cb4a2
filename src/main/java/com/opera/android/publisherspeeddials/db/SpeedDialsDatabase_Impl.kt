package com.opera.android.publisherspeeddials.db

import androidx.room.InvalidationTracker
import kotlin.reflect.KClass
import unnamed.LazyFactory
import unnamed.OpenHelper
import unnamed.SpeedDialDao
import unnamed.SpeedDialDaoFactory
import unnamed.SpeedDialsOpenHelper
import unnamed.SynchronizedLazy

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName")
public class SpeedDialsDatabase_Impl : SpeedDialsDatabase() {
  /**
   * The DAO is created on first access under synchronization, so every caller shares one instance.
   */
  private val speedDialDaoLazy: SynchronizedLazy<SpeedDialDao> = LazyFactory.create(SpeedDialDaoFactory(this, 1))

  protected override fun createOpenHelper(): OpenHelper = SpeedDialsOpenHelper(this)

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the speed_dials table is observed. There are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "speed_dials")
  }

    override fun speedDialDao(): SpeedDialDao = speedDialDaoLazy.value

  /**
   * The DAO is registered with an empty list because it needs no type converters.
   */
  public override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
    _typeConvertersMap[SpeedDialDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<KClass<Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }
}
