package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** True while the stored campaign count is below the remote campaign number (a missing count is 0). */
class FloatingButtonPreferenceFlow(data: Flow<Preferences>, owner: ShakeWinFloatingButtonState) :
    Flow<Boolean> by combine(data, owner.shakeWinRemoteConfig.updates, { prefs, _ -> shouldShow(owner, prefs[CAMPAIGN_NUMBER] ?: 0) }) {
    companion object {
        val CAMPAIGN_NUMBER = Preferences.Key<Int>("shake_win_campaign_number")

        fun shouldShow(owner: ShakeWinFloatingButtonState, clickCount: Int): Boolean {
            val total = owner.shakeWinRemoteConfig.remoteConfig.getLong("shake_and_win_campaign_no", 0L)
            return clickCount < total.coerceAtLeast(0).toInt()
        }
    }
}
