package com.opera.shakewin.missions.data.storage

import androidx.room.RoomDatabase
import unnamed.UploadQueueDao

/** Room database of the missions upload queue: the reports waiting to be sent, per user. */
abstract class UploadQueueDatabase : RoomDatabase() {
    abstract fun uploadQueueDao(): UploadQueueDao
}
