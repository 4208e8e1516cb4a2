package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

/** Builds the notification DAO of the push history database on first use (kind 1: the DAO). */
class ContentSupplier2Factory(private val database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> ContentSupplier2 {
    override fun invoke(): ContentSupplier2 = NotificationHistoryDao(database)
}

/** Reads table notification_history: the notifications shown, newest first, again after each change of the table. */
private class NotificationHistoryDao(private val database: RoomDatabase) : ContentSupplier2 {
    override fun provideContent(): Flow<List<NotificationModel>> =
        createFlow(database, false, arrayOf("notification_history")) { connection ->
            connection.prepare("SELECT `title`,`source`,`tags` FROM `notification_history` ORDER BY `shownTimeMs` DESC").use { statement ->
                val rows = mutableListOf<NotificationModel>()
                while (statement.step()) {
                    rows.add(NotificationModel(
                        if (statement.isNull(0)) null else statement.getText(0),
                        if (statement.isNull(1)) null else statement.getText(1),
                        if (statement.isNull(2)) null else statement.getText(2).split(',').filter { it.isNotEmpty() }))
                }
                rows
            }
        }
}
