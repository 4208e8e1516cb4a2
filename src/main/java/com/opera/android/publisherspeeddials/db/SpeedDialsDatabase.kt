/*
 * Declares a Room database whose only accessor returns a SpeedDialDao.
 */
package com.opera.android.publisherspeeddials.db

import androidx.room.RoomDatabase

import unnamed.SpeedDialDao

abstract class SpeedDialsDatabase : RoomDatabase() {

    abstract fun speedDialDao(): SpeedDialDao
}
