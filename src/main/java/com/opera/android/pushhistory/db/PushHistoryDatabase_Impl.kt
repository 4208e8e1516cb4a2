/*
 * Concrete Room database for three tables: raw_message_history, notification_history and
 * invalid_data_history. It wires the open helper so the invalidation tracker is initialised on
 * open, and it clears or watches all three tables together. Each DAO accessor returns a lazily
 * built instance that is reused after the first call. Two DAOs come from factory objects and
 * InvalidDataDaoImpl is constructed directly. No type converters or auto-migrations are reported.
 */
package com.opera.android.pushhistory.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.ContentSupplier2
import unnamed.ContentSupplier2Factory
import unnamed.InvalidDataDao
import unnamed.InvalidDataDaoImpl
import unnamed.PushHistoryOpenHelper
import unnamed.RawMessageDao
import unnamed.RawMessageDaoFactory

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName")
public class PushHistoryDatabase_Impl : PushHistoryDatabase() {
  /**
   * Each DAO is built once on first access and shared afterwards, with synchronized initialisation
   * from the default lazy.
   */
  private val rawMessageDaoLazy: Lazy<RawMessageDao> = lazy(RawMessageDaoFactory(this, 1))

  private val notificationDaoLazy: Lazy<ContentSupplier2> = lazy(ContentSupplier2Factory(this, 1))

  private val invalidDataDaoLazy: Lazy<InvalidDataDao> = lazy { InvalidDataDaoImpl(this) }

  /**
   * The helper's callback initialises the invalidation tracker with the opened connection.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = PushHistoryOpenHelper { internalInitInvalidationTracker(it) }

  override fun clearAllTables() {
    // The true flag tells the clear step that foreign keys must be handled, unlike the speed-dial
    // database, which passes false.
    performClear(true, "raw_message_history", "notification_history", "invalid_data_history")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Changes to any of the three tables are reported; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "raw_message_history","notification_history","invalid_data_history")
  }

    override fun rawMessageDao(): RawMessageDao = rawMessageDaoLazy.value

    override fun notificationDao(): ContentSupplier2 = notificationDaoLazy.value

    override fun invalidDataDao(): InvalidDataDao = invalidDataDaoLazy.value

  /**
   * Each DAO class is listed with an empty list because none of them needs type converters.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
    _typeConvertersMap[RawMessageDao::class] = emptyList()
    _typeConvertersMap[ContentSupplier2::class] = emptyList()
    _typeConvertersMap[InvalidDataDao::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are defined, so this always returns an empty list.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
