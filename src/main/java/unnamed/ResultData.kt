package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A football screen whose team taps ListenerDispatcher handles; the team page opens within its lifecycle. Its team
 * follow toggles go to its viewModel (CallbackAdapter8).
 */
interface ResultData : LifecycleOwner {
    val viewModel: MatchActionsViewModel
}
