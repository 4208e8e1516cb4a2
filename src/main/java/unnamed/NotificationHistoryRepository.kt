package unnamed

import kotlinx.coroutines.flow.Flow

/** The notifications the push history lists, as the push history database's notification DAO reads them. */
class NotificationHistoryRepository(dao: ContentSupplier2) {
    val histories: Flow<List<NotificationModel>> = dao.provideContent()
}
