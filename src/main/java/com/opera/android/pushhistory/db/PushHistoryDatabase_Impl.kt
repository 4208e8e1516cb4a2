package com.opera.android.pushhistory.db

import androidx.room.InvalidationTracker
import kotlin.reflect.KClass
import unnamed.ContentSupplier2
import unnamed.ContentSupplier2Factory
import unnamed.InvalidDataDao
import unnamed.InvalidDataDaoImpl
import unnamed.LazyFactory
import unnamed.OpenHelper
import unnamed.PushHistoryOpenHelper
import unnamed.RawMessageDao
import unnamed.RawMessageDaoFactory
import unnamed.SynchronizedLazy

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName")
public class PushHistoryDatabase_Impl : PushHistoryDatabase() {
  /**
   * Each DAO is created once on first access under synchronization and shared afterwards.
   */
  private val rawMessageDaoLazy: SynchronizedLazy<RawMessageDao> = LazyFactory.create(RawMessageDaoFactory(this, 1))

  private val notificationDaoLazy: SynchronizedLazy<ContentSupplier2> = LazyFactory.create(ContentSupplier2Factory(this, 1))

  /**
   * Unlike the other two DAOs, this one is built directly in a lambda rather than through a
   * factory.
   */
  private val invalidDataDaoLazy: SynchronizedLazy<InvalidDataDao> = LazyFactory.create { InvalidDataDaoImpl(this) }

  protected override fun createOpenHelper(): OpenHelper = PushHistoryOpenHelper(this)

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Changes to these three tables notify observers. There are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "raw_message_history","notification_history","invalid_data_history")
  }

    override fun rawMessageDao(): RawMessageDao = rawMessageDaoLazy.value

    override fun notificationDao(): ContentSupplier2 = notificationDaoLazy.value

    override fun invalidDataDao(): InvalidDataDao = invalidDataDaoLazy.value

  /**
   * Each DAO is registered with an empty list because none needs type converters.
   */
  public override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
    _typeConvertersMap[RawMessageDao::class] = emptyList()
    _typeConvertersMap[ContentSupplier2::class] = emptyList()
    _typeConvertersMap[InvalidDataDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<KClass<Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * There are no auto-migrations, so this always returns an empty list.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }
}
