/*
 * Keeps a per-user JSON list of pending notifications in a preferences DataStore, encoded with a
 * Moshi list adapter. showNotification appends to the list, showPopup replaces it with one entry,
 * and handleAction clears it. pendingNotifications streams the decoded list.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.opera.shakewin.ShakeWinComponent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import com.opera.shakewin.notification.ShakeWinNotificationData

class PendingNotificationStore(
    private val dataStore: Provider<DataStore<Preferences>>,
    private val userIdProvider: ShakeWinComponent.UserIdProvider,
    moshi: Provider<Moshi>,
    override val scope: CoroutineScope,
) : ShakeWinNotifier {
    /**
     * Built on first use, so Moshi is not fetched until the first read or write.
     */
    private val notificationsAdapter = lazy {
        moshi.get().adapter<List<ShakeWinNotificationData>>(
            Types.newParameterizedType(List::class.java, ShakeWinNotificationData::class.java)
        )
    }
    /**
     * The key is rebuilt from the current user id on each access, so every operation works on that
     * user's own list.
     */
    val pendingNotificationsKey: Preferences.Key<String>
        get() = stringPreferencesKey("PendingNotifications:${userIdProvider.get()}")

    override suspend fun showNotification(data: ShakeWinNotificationData) {
        dataStore.get().edit { preferences ->
            val key = pendingNotificationsKey
            // Missing JSON, or JSON that decodes to null, counts as an empty list. For example, a
            // stored [a] plus data b saves [a, b], all inside one edit.
            val notifications = preferences[key]?.let { notificationsAdapter.value.fromJson(it) }.orEmpty()
            preferences[key] = notificationsAdapter.value.toJson(notifications + data)
        }
    }

    override suspend fun showPopup(data: ShakeWinNotificationData) {
        // Replaces rather than appends, so [a, b] becomes [c].
        dataStore.get().edit { it[pendingNotificationsKey] = notificationsAdapter.value.toJson(listOf(data)) }
    }

    override val pendingNotifications: Flow<List<ShakeWinNotificationData>>
        get() = dataStore.get().data.map { preferences ->
            preferences[pendingNotificationsKey]?.let { notificationsAdapter.value.fromJson(it) }.orEmpty()
        }

    override suspend fun handleAction() {
        dataStore.get().edit { preferences ->
            preferences.remove(pendingNotificationsKey)
        }
    }
}
