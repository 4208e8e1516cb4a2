package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app-wide preferences data store of the application component (App.dataStore()): the current
 * preferences as a flow, replaced by what each refresh's transform returns and kept in the shared
 * preferences file [name] so that they outlive the process.
 */
class AppDataStore @JvmOverloads constructor(val context: Context, name: String = "app_datastore") : RefreshableDataSource<Preferences> {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val state = MutableStateFlow<Preferences>(
        MapPreferences(prefs.all.entries.mapNotNull { (k, v) -> v?.let { Preferences.Key<Any>(k) to it } }.toMap())
    )

    override fun getData(): Flow<Preferences> = state

    override suspend fun refresh(function2: (Preferences, Continuation<Preferences>) -> Any?): Preferences {
        val next = suspendCoroutineUninterceptedOrReturn<Preferences> { function2(state.value, it) }
        state.value = next
        prefs.edit().clear().apply {
            next.asMap().forEach { (key, value) ->
                when (value) {
                    is Boolean -> putBoolean(key.name, value)
                    is Int -> putInt(key.name, value)
                    is Long -> putLong(key.name, value)
                    is Float -> putFloat(key.name, value)
                    is String -> putString(key.name, value)
                    is Set<*> -> putStringSet(key.name, value.mapTo(HashSet()) { it.toString() })
                }
            }
        }.apply()
        return next
    }

    private class MapPreferences(private val values: Map<Key<*>, Any>) : Preferences() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: Key<T>): T? = values[key] as T?

        override fun asMap(): Map<Key<*>, Any> = values
    }
}
