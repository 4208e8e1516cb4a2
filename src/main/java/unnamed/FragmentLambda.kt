package unnamed

import androidx.fragment.app.Fragment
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
                CoroutineLauncher.launch(
                    UiUtils.getLifecycleCoroutineScope(f.getViewLifecycleOwner()),
                    null,
                    null,
                    FootballLoadPageCoroutine(f, null),
                    3,
                )
                val matchViewModel = f.matchViewModel
                // Throws if the page info is not yet a MatchDetailPageInfo.
                val pageInfo = f.matchDetailViewModel.pageInfoState.flow.value as MatchDetailPageInfo
                val matchId = pageInfo.id
                matchViewModel.sendEvent(MatchViewModel.Action.OpenPage(matchId))
                Unit
            }
            else -> (fragment as ChildPageFragment).requireParentFragment()
        }
    }
}
