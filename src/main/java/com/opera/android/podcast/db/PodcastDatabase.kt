/*
 * Room database contract that exposes one accessor each for the category DAO and the history DAO.
 */
package com.opera.android.podcast.db

import androidx.room.RoomDatabase
import unnamed.CategoryDao
import unnamed.HistoryDao

abstract class PodcastDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): CategoryDao

    abstract fun getHistoryDao(): HistoryDao
}
