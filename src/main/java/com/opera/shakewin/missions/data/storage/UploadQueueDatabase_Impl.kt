package com.opera.shakewin.missions.data.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.UploadQueueAccess
import unnamed.UploadQueueDao
import unnamed.UploadQueueOpenDelegate

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName")
public class UploadQueueDatabase_Impl : UploadQueueDatabase() {
  private val uploadQueueDaoLazy: Lazy<UploadQueueDao> = lazy { UploadQueueDao(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate = UploadQueueOpenDelegate(this)

  /** Called by the open delegate once the database is open: starts the invalidation tracker. */
  fun onDatabaseOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun clearAllTables() {
    performClear(false, "upload_queue")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker =
    InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "upload_queue")

  override fun uploadQueueDao(): UploadQueueDao = uploadQueueDaoLazy.value

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
    linkedMapOf(UploadQueueAccess::class to emptyList())

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
    mutableListOf()
}
