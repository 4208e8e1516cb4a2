package unnamed

import androidx.fragment.app.Fragment

/**
 * A page of matches in the football graph: a match picked in its list (MatchListAdapter, whose listener is
 * ForwardingCallback3) opens the match details, the native ones when the oscore remote config is on.
 */
class MatchesFragment : Fragment() {
    val oscoreRemoteConfig by lazy { RemoteConfig(requireContext()) }

    /** The listener of the page's match list. */
    val matchListener: MatchListAdapter.Listener = ForwardingCallback3(this, 0)
}
