package unnamed

import kotlinx.coroutines.flow.Flow

import com.opera.shakewin.notification.ShakeWinNotificationData
import com.opera.shakewin.user.UserId

/**
 * Keeps pending notifications per user as one JSON list in preferences. An absent key or a JSON
 * null reads back as an empty list.
 */
class PendingNotificationStore(
    private val dataStore: Provider<RefreshableDataSource<Preferences>>,
    private val userIdProvider: Provider<UserId>,
    moshi: Provider<Moshi>,
) : ShakeWinNotifier {
    private val notificationsAdapter = lazy {
        moshi.get().adapter<List<ShakeWinNotificationData>>(
            Types.newParameterizedType(List::class.java, ShakeWinNotificationData::class.java)
        )
    }
    /**
     * The key is rebuilt on every access, so a change of user switches to that user's list.
     */
    val pendingNotificationsKey: Preferences.Key<String>
        get() = stringKey("PendingNotifications:${userIdProvider.get()}")

    override suspend fun showNotification(data: ShakeWinNotificationData) {
        dataStore.get().refresh { preferences ->
            val key = pendingNotificationsKey
            val notifications = preferences[key]?.let { notificationsAdapter.value.fromJson(it) }.orEmpty()
            // Appends, so earlier notifications are kept.
            preferences[key] = notificationsAdapter.value.toJson(notifications + data)
        }
    }

    override suspend fun showPopup(data: ShakeWinNotificationData) {
        // Replaces the whole list with this single entry.
        dataStore.get().refresh { it[pendingNotificationsKey] = notificationsAdapter.value.toJson(listOf(data)) }
    }

    override val pendingNotifications: Flow<List<ShakeWinNotificationData>>
        get() = dataStore.get().data.map { preferences ->
            preferences[pendingNotificationsKey]?.let { notificationsAdapter.value.fromJson(it) }.orEmpty()
        }

    /**
     * Clears every pending notification for the current user.
     */
    override suspend fun handleAction() {
        dataStore.get().refresh { preferences ->
            preferences.remove(pendingNotificationsKey)
        }
    }
}
