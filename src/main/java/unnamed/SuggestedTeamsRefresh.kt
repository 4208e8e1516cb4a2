package unnamed

import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Pull-to-refresh of the suggested-teams screen, run in the view model's scope. */
class SuggestedTeamsRefresh(
    private val viewModel: FootballSuggestedTeamsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
