package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.opera.android.apexfootball.page.MatchDetailPageInfo

class FragmentLambda(
    private val fragment: Fragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each cast throws ClassCastException if the fragment is not the type that kind expects.
        return when (kind) {
            // requireParentFragment throws IllegalStateException when there is no parent.
            0 -> (fragment as ChildTabFragment).requireParentFragment()
            1 -> {
                val f = fragment as FootballMatchH5PageFragment
                // Runs in the view lifecycle scope, so it is cancelled with the view; this needs
                // the view to exist.
                f.viewLifecycleOwner.lifecycleScope.launch { loadPage(f) }
                val matchViewModel = f.matchViewModel
                val pageInfo: MatchDetailPageInfo = f.matchDetailViewModel.pageInfoState.value
                val matchId = pageInfo.id
                matchViewModel.sendEvent(MatchViewModel.Action.OpenPage(matchId))
                Unit
            }
            else -> (fragment as ChildPageFragment).requireParentFragment()
        }
    }
}
