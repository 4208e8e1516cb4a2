/*
 * Wires a bets panel to its view model. The constructor registers an inflate listener on the stub.
 * It also starts collecting betsFlow, and foldedFlow when a padder view is given, in
 * viewLifecycleScope, so collection stops when that scope ends. binding, betsSection and job start
 * as null. cancelJob cancels job and clears it.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import android.view.View
import android.view.ViewStub
import java.util.concurrent.TimeUnit

internal class BetsPanelController(
    val panelViewStub: ViewStub,
    val viewLifecycleScope: LifecycleBoundContext,
    val viewModel: BetsViewModel,
    val config: PanelConfig,
    val apexFootballReporter: ApexFootballReporter,
    val picasso: com.squareup.picasso.Picasso,
    panelPadderView: View?
) {
    var binding: TrendingBinding2? = null
    var betsSection: BetsSection? = null
    var job: Job? = null

    init {
        panelViewStub.setOnInflateListener(PanelInflateListener(this))

        viewModel.betsFlow.onEach(BetsListCollector(this, null)).launchIn(viewLifecycleScope)
        if (panelPadderView != null) {
            // BettingPanelPadder is the compiled form of a suspend (Boolean) -> Unit lambda.
            @Suppress("UNCHECKED_CAST")
            val padder = BettingPanelPadder(panelPadderView, null) as suspend (Boolean) -> Unit
            viewModel.foldedFlow.onEach(padder).launchIn(viewLifecycleScope)
        }
    }

    fun cancelJob() {
        job?.cancel(null)
        job = null
    }

    companion object {
        @JvmField
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)

        @JvmStatic
        fun setBetsVisible(content: TrendingBinding2, isVisible: Boolean) {
            // GONE also frees the layout space. The list, the footer and the badge's activated
            // state always change together.
            content.betsList.visibility = if (isVisible) View.VISIBLE else View.GONE
            content.betsFooter.visibility = if (isVisible) View.VISIBLE else View.GONE
            content.badge.isActivated = isVisible
        }
    }
}
