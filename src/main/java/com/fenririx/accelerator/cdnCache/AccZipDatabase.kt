/*
 * A Room database holding the zip-cache table and exposing zipDao. databaseLazy builds a single
 * "accZip.db" instance from the app context on first access, and the synchronized lazy makes
 * concurrent callers share it.
 */
package com.fenririx.accelerator.cdnCache

import unnamed.AppContextHolder2
import androidx.room.Room
import unnamed.ZipDao

abstract class AccZipDatabase : androidx.room.RoomDatabase() {

    abstract val zipDao: ZipDao

    companion object {
        val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                    AppContextHolder2.getAppContext(),
                    AccZipDatabase::class.java,
                    "accZip.db"
            )
                    .build()
        }
    }
}
