package com.opera.android.podcast.db

import unnamed.AppDatabase
import unnamed.CategoryDao
import unnamed.HistoryDao

/**
 * Exposes the DAOs for the "category" and "history" tables.
 */
abstract class PodcastDatabase : AppDatabase() {
    abstract fun getCategoryDao(): CategoryDao

    abstract fun getHistoryDao(): HistoryDao
}
