/*
 * A Function0 whose behaviour depends on kind. Kind 0 returns the parent of a ChildTabFragment,
 * and any kind other than 0 or 1 returns the parent of a ChildPageFragment. Kind 1 starts loadPage
 * and sends OpenPage with the current page id, then returns Unit.
 */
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
        return when (kind) {
            // The cast throws ClassCastException if the fragment is not the type that kind
            // expects.
            0 -> (fragment as ChildTabFragment).requireParentFragment()
            1 -> {
                val pageFragment = fragment as FootballMatchH5PageFragment
                // launch returns at once, so OpenPage is sent before loadPage finishes; the
                // coroutine is cancelled with the view lifecycle.
                pageFragment.viewLifecycleOwner.lifecycleScope.launch { loadPage(pageFragment) }
                val matchViewModel = pageFragment.matchViewModel
                val pageInfo: MatchDetailPageInfo = pageFragment.matchDetailViewModel.pageInfoState.value
                val matchId = pageInfo.id
                matchViewModel.sendEvent(MatchViewModel.Action.OpenPage(matchId))
                Unit
            }
            else -> (fragment as ChildPageFragment).requireParentFragment()
        }
    }
}
