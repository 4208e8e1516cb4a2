package unnamed

import android.content.SharedPreferences
import com.opera.android.news.newsfeed.FeedConfig
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Shake & Win switches that the feed config delivers (booleans in the feed's preferences),
 * each as a state that follows the stored value.
 */
class ShakeWinFeedConfig(prefs: SharedPreferences) {
    class Setting(private val prefs: SharedPreferences, val key: String) {
        private val current = MutableStateFlow(prefs.getBoolean(key, false))

        /**
         * The feed's preferences (MMKV) call no change listeners: a read, or a new collector, takes the stored value,
         * and collectors see it.
         */
        @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
        val state: StateFlow<Boolean> = object : StateFlow<Boolean> by current {
            override val value: Boolean
                get() {
                    reload()
                    return current.value
                }

            override suspend fun collect(collector: FlowCollector<Boolean>): Nothing {
                reload()
                current.collect(collector)
            }
        }

        internal fun reload() {
            current.value = prefs.getBoolean(key, false)
        }
    }

    /** The same states, read by name. */
    class Settings(val enabled: StateFlow<Boolean>, val floatingButtonAvailable: StateFlow<Boolean>)

    val enabled = Setting(prefs, FeedConfig.FeedConfigFlag.ENABLE_SHAKE_AND_WIN.pref.key)
    val floatingButtonAvailable = Setting(prefs, FeedConfig.FeedConfigFlag.SHAKE_AND_WIN_FLOATING_BUTTON_AVAILABLE.pref.key)
    val settings = Settings(enabled.state, floatingButtonAvailable.state)

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        for (s in arrayOf(enabled, floatingButtonAvailable)) if (key == null || key == s.key) s.reload()
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
