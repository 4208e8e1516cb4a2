package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The feed's floating button switch, on only while the remote config also offers the button. */
class FloatingButtonAvailabilityFlow(setting: ShakeWinFeedConfig.Setting, owner: ShakeWinFloatingButtonState) :
    Flow<Boolean> by combine(setting.state, owner.shakeWinRemoteConfig.updates, { available, _ ->
        GeneralUtils.getBooleanOrDefault(
            owner.shakeWinRemoteConfig.remoteConfig, "shake_and_win_floating_button_available", false
        ) && available
    })
