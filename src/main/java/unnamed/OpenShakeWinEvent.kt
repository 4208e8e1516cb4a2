package unnamed

import com.opera.shakewin.analytics.ShakeWinEntryPoint

/** Asks the main activity to open Shake & Win, entered from [entryPoint]. */
class OpenShakeWinEvent(@JvmField val entryPoint: ShakeWinEntryPoint)
