/*
 * Maps a preferences flow to a Boolean flow. Each Preferences value becomes true while the stored
 * campaign number is below the campaign number from remote config, and false otherwise.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShakeWinFlowMapper(
    val upstream: Flow<Preferences>,
    val config: ShakeWinFloatingButtonState,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappingCollector(collector, config))
    }

    class MappingCollector(
        val downstream: FlowCollector<Boolean>,
        val config: ShakeWinFloatingButtonState,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val clickCount = value.get(ShakeWinPrefKeys.campaignNumber) ?: 0
            val remoteConfig = config.shakeWinRemoteConfig
            ShakeWinRemoteConfig.Key.values()
            // A missing stored value counts as 0. A negative or missing remote value becomes 0, so
            // the result is false. For example, stored 2 and remote 3 give true, while stored 3
            // gives false.
            val totalClickCount =
                RemoteConfigValues.getLong(remoteConfig.source, "shake_and_win_campaign_no", 0L)
                    .coerceAtLeast(0)
                    .toInt()
            val shouldShow = clickCount < totalClickCount
            downstream.emit(shouldShow)
        }
    }

}
