package unnamed

import android.view.View
import kotlin.coroutines.Continuation

/**
 * Shows the bets of the betting panel (BetsViewModel.betsFlow): the panel is inflated with the first bet and
 * hidden while there are none. continuation is the caller's (null when collected from the controller).
 */
internal class BetsListCollector(
    private val controller: BetsPanelController,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val bets = (value as? List<*>).orEmpty().filterIsInstance<BetItem>()
        if (bets.isNotEmpty() && controller.binding == null) {
            controller.panelViewStub.layoutResource = R.layout.football_betting_panel
            controller.panelViewStub.inflate()
        }
        val binding = controller.binding ?: return
        binding.root.visibility = if (bets.isEmpty()) View.GONE else View.VISIBLE
        controller.betsSection?.submit(bets)
    }
}
