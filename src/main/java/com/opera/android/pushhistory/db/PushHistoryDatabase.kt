/*
 * Declares a Room database with three DAO accessors for invalid data, notifications and raw
 * messages.
 */
package com.opera.android.pushhistory.db

import androidx.room.RoomDatabase

import unnamed.ContentSupplier2
import unnamed.InvalidDataDao
import unnamed.RawMessageDao

abstract class PushHistoryDatabase : RoomDatabase() {

    abstract fun invalidDataDao(): InvalidDataDao

    abstract fun notificationDao(): ContentSupplier2

    abstract fun rawMessageDao(): RawMessageDao
}
