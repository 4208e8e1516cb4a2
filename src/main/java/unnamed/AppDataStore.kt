package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app-wide preferences data store of the application component (App.dataStore()): the current
 * preferences as a flow, replaced by what each refresh's transform returns.
 */
class AppDataStore(val context: Context) : RefreshableDataSource<Preferences> {
    private val state = MutableStateFlow<Preferences>(MapPreferences(emptyMap()))

    override fun getData(): Flow<Preferences> = state

    override suspend fun refresh(function2: (Preferences, Continuation<Preferences>) -> Any?): Preferences {
        val next = suspendCoroutineUninterceptedOrReturn<Preferences> { function2(state.value, it) }
        state.value = next
        return next
    }

    private class MapPreferences(private val values: Map<Key<*>, Any>) : Preferences() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: Key<T>): T? = values[key] as T?

        override fun asMap(): Map<Key<*>, Any> = values
    }
}
