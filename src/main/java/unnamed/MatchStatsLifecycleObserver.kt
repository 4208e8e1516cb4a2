/*
 * Drives the possession statistics card of a match from the holder's lifecycle. On create it looks
 * up every view of the card, failing fast with a named NullPointerException when one is missing,
 * stores the assembled binding on the view holder and starts feeding the view model's UI state
 * into it. On each resume it sets loading, cancels any earlier fetch and launches a new one that
 * combines a statistics refresh with the stored statistics for the match. The remaining callbacks
 * add nothing beyond the default start.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opera.android.apexfootball.views.PieChartView

internal class MatchStatsLifecycleObserver(private val viewHolder: MatchStatsViewHolder) : FullLifecycleCallbacks {

    // Binds the possession card views and starts rendering the view model's UI state.
    override fun onCreate(owner: HasLifecycle) {
        val itemView = viewHolder.itemView
        // Only content and the progress bar are searched from the item view; every other lookup
        // searches inside content.
        val content = findChildViewById(R.id.content, itemView)
            ?: throw missingView(itemView, R.id.content)
        val awayTeamLogo = findChildViewById(R.id.awayTeamLogo, content) as ImageView?
            ?: throw missingView(content, R.id.awayTeamLogo)
        val awayTeamPossessionLabel = findChildViewById(R.id.awayTeamPossessionLabel, content) as TextView?
            ?: throw missingView(content, R.id.awayTeamPossessionLabel)
        // A plain cast: content must be a ConstraintLayout or this throws ClassCastException, and
        // the same object is passed twice to the binding below.
        val layout = content as ConstraintLayout
        val divider = findChildViewById(R.id.divider, content)
            ?: throw missingView(content, R.id.divider)
        val extra1 = findChildViewById(R.id.extra1, content)
            ?: throw missingView(content, R.id.extra1)
        // extra1 and extra2 are bound with the same nested binding type.
        val extra1Binding = PossessionExtraBinding.bind(extra1)
        val extra2 = findChildViewById(R.id.extra2, content)
            ?: throw missingView(content, R.id.extra2)
        val extra2Binding = PossessionExtraBinding.bind(extra2)
        val homeTeamLogo = findChildViewById(R.id.homeTeamLogo, content) as ImageView?
            ?: throw missingView(content, R.id.homeTeamLogo)
        val homeTeamPossessionLabel = findChildViewById(R.id.homeTeamPossessionLabel, content) as TextView?
            ?: throw missingView(content, R.id.homeTeamPossessionLabel)
        val possessionChart = findChildViewById(R.id.possession_chart, content) as PieChartView?
            ?: throw missingView(content, R.id.possession_chart)
        val seeAllStatsButton = findChildViewById(R.id.seeAllStatsButton, content) as Button?
            ?: throw missingView(content, R.id.seeAllStatsButton)
        val contentBinding =
            PossessionContentBinding(
                layout,
                awayTeamLogo,
                awayTeamPossessionLabel,
                layout,
                divider,
                extra1Binding,
                extra2Binding,
                homeTeamLogo,
                homeTeamPossessionLabel,
                possessionChart,
                seeAllStatsButton,
            )
        val progressBar = findChildViewById(R.id.progress_bar, itemView) as ProgressBar?
            ?: throw missingView(itemView, R.id.progress_bar)
        viewHolder.binding = PossessionItemBinding(itemView as FrameLayout, contentBinding, progressBar)
        // Collected in the lifecycle owner's scope, whereas the fetch started in onResume runs in
        // the view model's scope.
        DataStates(viewHolder.viewModel.value.uiState, viewHolder::setUiState)
            .launchIn(viewHolder.lifecycleOwner.lifecycleScope())
    }

    override fun onPause(owner: HasLifecycle) {
    }

    // Shows the loading state and restarts the statistics fetch for the current match.
    override fun onResume(owner: HasLifecycle) {
        val viewModel = viewHolder.viewModel.value
        val matchId = viewHolder.args.value.custom
        // Set before the new fetch starts, so the card shows progress on every resume, not only
        // the first.
        viewModel.mutableUiState.value = ViewState.Loading
        // Cancelling the previous job keeps repeated resumes from leaving several fetches writing
        // to the UI state.
        viewModel.fetchStatisticsJob?.cancel(null)
        val repository = viewModel.statisticsInteractor.repository
        val refreshStatisticsFlow =
            StatisticsSyncProvider(StatsInteractorImpl(repository, matchId, null))
        val firstOrNullFlow = FirstOrNullFlow(repository.components.getStatistics(matchId), 0)
        val completedMatchFlow = CompletedMatchFlow(firstOrNullFlow, repository)
        val zipCondition = ZipCondition(3, null)
        val requestStates = RequestStates(refreshStatisticsFlow, completedMatchFlow, zipCondition)
        val dataStates = DataStates(requestStates, UiStateCollector(viewModel, null))
        // Stored on the view model so the next resume can cancel this job.
        viewModel.fetchStatisticsJob = dataStates.launchIn(viewModel.scope())
    }

    override fun onStop(owner: HasLifecycle) {
    }

    override fun onDestroy(owner: HasLifecycle) {
    }

    override fun onStart(owner: HasLifecycle) {
        super.onStart(owner)
    }

    /**
     * The message uses the resource name of the id, so a missing view is reported by name rather
     * than by number.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
