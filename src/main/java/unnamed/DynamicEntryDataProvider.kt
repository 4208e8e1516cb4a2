package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current dynamic entry of the feed config (stored as JSON under [KEY] in the feed's
 * preferences) and emits a new value each time the stored entry changes.
 */
class DynamicEntryDataProvider(private val prefs: SharedPreferences) {
    private val current = MutableStateFlow(DynamicEntry.fromJson(prefs.getString(KEY, null)))
    val entry: StateFlow<DynamicEntry?> = current

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
        if (key == null || key == KEY) current.value = DynamicEntry.fromJson(p.getString(KEY, null))
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        const val KEY = "DYNAMIC_ENTRY"
    }
}
