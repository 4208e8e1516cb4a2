package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The push history the push history tab lists: each discarded push as a history entry, its data as the
 * title and the reason it was discarded as the source.
 */
class PushHistoryRepository(invalidDataDao: InvalidDataDao) {
    val histories: Flow<List<NotificationModel>> = invalidDataDao.observeAll().map { rows ->
        rows.map { NotificationModel(it.data, it.reason, null) }
    }
}
