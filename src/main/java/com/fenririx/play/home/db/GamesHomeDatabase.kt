/*
 * Declares a Room database with two DAOs and one process-wide instance. getInstance returns a
 * lazily built value; the shared DatabaseBuilder opens "home_game.db" with the context from
 * AppContextHolder2.
 */
package com.fenririx.play.home.db

import unnamed.AppContextHolder2
import androidx.room.RoomDatabase
import androidx.room.Room
import unnamed.HistoryDao
import unnamed.ItemRegistry

abstract class GamesHomeDatabase :RoomDatabase() {
    abstract val historyDao: HistoryDao
    abstract val gamesDao: ItemRegistry
    class DatabaseBuilder : () -> GamesHomeDatabase {
        override fun invoke(): GamesHomeDatabase {
            return Room.databaseBuilder(
                AppContextHolder2.get(),
                GamesHomeDatabase::class.java,
                "home_game.db",
            ).build()
        }

        companion object {
            val instance = DatabaseBuilder()
        }
    }

    companion object {
        /**
         * DatabaseBuilder is a function type, so it can serve as the initializer; SYNCHRONIZED
         * makes concurrent first calls build only one database.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DatabaseBuilder.instance)
        fun getInstance(): GamesHomeDatabase {
            return lazyInstance
        }
    }
}
