/*
 * Decides whether the shake-and-win floating button may show, from remote config, feed config and
 * stored preferences. isEnabled and isFloatingButtonAvailable each read current values once, check
 * the feed config only when the remote check passes, and fail if a feed state holds a non-Boolean.
 * observeState instead combines three flows, enabled, availability and data-store preferences
 * guarded by PreferencesFallback, through ShakeWinStateCombiner.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.CoroutineScope

class ShakeWinFloatingButtonState(
    val dataStore: RefreshableDataSource<Preferences>,
    val shakeWinRemoteConfig: ShakeWinRemoteConfig,
    val shakeWinFeedConfig: ShakeWinFeedConfig,
    val scope: CoroutineScope,
) {
    fun isEnabled(): Boolean {
        return shakeWinRemoteConfig.isShakeWinEnabled() && shakeWinFeedConfig.enabled.state.value as Boolean
    }

    fun isFloatingButtonAvailable(): Boolean {
        return GeneralUtils.getBooleanOrDefault(
            shakeWinRemoteConfig.remoteConfig,
            "shake_and_win_floating_button_available",
            false
        ) && shakeWinFeedConfig.floatingButtonAvailable.state.value as Boolean
    }

    fun observeState(): Flow<Boolean> {
        val feedConfig = shakeWinFeedConfig
        val enabledStates = EnabledStateFlow(feedConfig.enabled, this)
        val availabilityStates = FloatingButtonAvailabilityFlow(feedConfig.floatingButtonAvailable, this)
        val data = dataStore.data
        val preferenceStates = FloatingButtonPreferenceFlow(data, this)
        val fallback = PreferencesFallback(this, null)
        val guardedPreferenceStates = GuardedFlow(preferenceStates, fallback)
        val combiner = ShakeWinStateCombiner(4, null)
        val flows = arrayOf<Flow<*>>(enabledStates, availabilityStates, guardedPreferenceStates)
        return CombinedFlow(flows, combiner)
    }
}
