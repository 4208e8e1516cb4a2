/*
 * Keeps a match details screen in step with a match and, while that match is live, with a stream
 * of its updates. collect redraws the scores view from the new and previous match. For a live
 * match with no stream yet, it launches a job in the view's lifecycle scope that collects the
 * match stream only while the view is started. Each emitted match is written to the view model's
 * match state. Once a match stops being live, the job and stream fields are cleared so that a
 * later live match can start a fresh stream.
 */
package unnamed

import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.apexfootball.model.Match
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScoresContentCollector(private val fragment: FootballMatchDetailsFragment) {
    internal suspend fun collect(scope: MatchSubscription) {
        val match = scope.match
        val scoresView: ScoresView = this@ScoresContentCollector.fragment.scoresView
        val currentMatch = this@ScoresContentCollector.fragment.currentMatch
        scoresView.update(match, scope.subscribed, currentMatch)

        // Stored after update, so update receives the previous match as its third argument.
        this@ScoresContentCollector.fragment.currentMatch = match
        // A live match gets its own update flow, collected while the view is started
        if (match.status.isLive() && this@ScoresContentCollector.fragment.scoresFlow == null) {
            val observer: FootballDataObserver = this@ScoresContentCollector.fragment.footballDataObserver
            val flowState: FlowState = observer.observeMatch(match)
            val viewLifecycleOwner: LifecycleOwner = this@ScoresContentCollector.fragment.viewLifecycleOwner
            val job: Job = viewLifecycleOwner.lifecycleScope.launch {
                LifecycleScoreCollector(flowState, this@ScoresContentCollector.fragment).run()
            }
            this@ScoresContentCollector.fragment.scoresJob = job
            this@ScoresContentCollector.fragment.scoresFlow = flowState
        }
    }

    inner class LifecycleScoreCollector(
        private val flowState: FlowState,
        private val fragment: FootballMatchDetailsFragment
    ) {
        internal suspend fun run() {
            val viewLifecycleOwner: LifecycleOwner = this@LifecycleScoreCollector.fragment.viewLifecycleOwner
            // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
            // when the view drops below that state, so collection pauses while the view is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                ScoreFlowCollector(this@LifecycleScoreCollector.fragment, this@LifecycleScoreCollector.flowState).run()
            }
        }

        inner class ScoreFlowCollector(
            private val fragment: FootballMatchDetailsFragment,
            private val flowState: FlowState
        ) {
            internal suspend fun run() {
                this@ScoreFlowCollector.flowState.sharedFlow.collect(MatchEmitter(this@ScoreFlowCollector.fragment))
            }

            inner class MatchEmitter(private val fragment: FootballMatchDetailsFragment) :
                FlowCollector<Match> {
                override suspend fun emit(value: Match) {
                    val match = value
                    val viewModel: MatchDetailsViewModel = fragment.viewModel
                    val tabs = match.tabs
                    val updatedMatch = match.copy(tabs = tabs)
                    viewModel.matchState.value = updatedMatch

                    // Stop listening once the match is no longer live
                    if (!match.status.isLive()) {
                        // Cancelling scoresJob ends the coroutine that runs this emitter, so this
                        // match is the last one written.
                        val job: Job? = fragment.scoresJob as Job?
                        job?.cancel(null)
                        fragment.scoresJob = null
                        fragment.scoresFlow = null
                    }
                }
            }
        }
    }
}
