package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The feed's enabled switch, on only while the remote config also enables Shake & Win. */
class EnabledStateFlow(setting: ShakeWinFeedConfig.Setting, owner: ShakeWinFloatingButtonState) :
    Flow<Boolean> by setting.state.map({ enabled -> owner.shakeWinRemoteConfig.isShakeWinEnabled() && enabled })
