package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The feed's enabled switch, on only while the remote config also enables Shake & Win. */
class EnabledStateFlow(setting: ShakeWinFeedConfig.Setting, owner: ShakeWinFloatingButtonState) :
    Flow<Boolean> by combine(setting.state, owner.shakeWinRemoteConfig.updates, { enabled, _ ->
        owner.shakeWinRemoteConfig.isShakeWinEnabled() && enabled
    })
