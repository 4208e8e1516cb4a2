package unnamed

import androidx.lifecycle.LifecycleOwner

/** A football screen whose team taps ListenerDispatcher handles; the team page opens within its lifecycle. */
interface ResultData : LifecycleOwner
