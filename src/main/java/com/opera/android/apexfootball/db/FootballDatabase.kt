package com.opera.android.apexfootball.db

import androidx.room.RoomDatabase
import unnamed.FootballSubscriptionDao

/** Room database of the football subscriptions. FootballDatabase_Impl implements it. */
abstract class FootballDatabase : RoomDatabase() {
    abstract fun subscriptionDao(): FootballSubscriptionDao
}
