/*
 * Concrete Room database behind PodcastDatabase, covering the category and history tables. Each
 * DAO is created lazily on its first getter call and then reused. The open delegate passes its
 * callback into Room's invalidation tracker setup. Table clearing and invalidation tracking name
 * the same two tables, and type converter registration names the two DAOs.
 */
package com.opera.android.podcast.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.CategoryDao
import unnamed.CategoryDaoImpl
import unnamed.HistoryDao
import unnamed.HistoryDaoFactory
import unnamed.PodcastOpenHelper

class PodcastDatabase_Impl : PodcastDatabase() {
    /**
     * HistoryDaoFactory serves as the lazy initializer, so under Kotlin's default synchronized
     * lazy it runs at most once, on the first getHistoryDao call.
     */
    private val _historyDao: Lazy<HistoryDao> = lazy(HistoryDaoFactory(this, 1))

    private val _categoryDao: Lazy<CategoryDao> = lazy { CategoryDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = PodcastOpenHelper { internalInitInvalidationTracker(it) }

    override fun clearAllTables() {
        performClear(false, "category", "history")
    }

    /**
     * Both maps are empty, so there are no shadow-table or view mappings; only category and
     * history are tracked for observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap<String, String>(), LinkedHashMap<String, Set<String>>(), "category", "history")

    public override fun getRequiredTypeConverterClasses() : MutableMap<KClass<*>, List<KClass<*>>>  {
        val typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // Neither DAO needs a type converter class, so each maps to an empty list.
        typeConvertersMap.put(CategoryDao::class, emptyList())
        typeConvertersMap.put(HistoryDao::class, emptyList())
        return typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses() : Set<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()

    /**
     * No automatic migrations are declared, so the supplied specs are ignored and an empty list is
     * returned.
     */
    override fun createAutoMigrations(autoMigrationSpecs : Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec> ) : List<Migration>  {
        val migrations: MutableList<Migration> = mutableListOf<Migration>()
        return migrations
    }

    public override fun getCategoryDao() : CategoryDao = _categoryDao.value

    public override fun getHistoryDao() : HistoryDao = _historyDao.value
}
