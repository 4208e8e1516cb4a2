package unnamed

import android.view.View
import android.view.ViewStub

/** Binds the betting panel once its stub is inflated: the bets list section, and the badge that folds the list. */
internal class PanelInflateListener(private val controller: BetsPanelController) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val binding = TrendingBinding2.bind(inflated)
        controller.binding = binding
        controller.betsSection = BetsSection(binding.betsList)
        BetsPanelController.setBetsVisible(binding, true)
        binding.badge.setOnClickListener {
            BetsPanelController.setBetsVisible(binding, !binding.badge.isActivated)
            controller.viewModel.foldedFlow.value = !binding.badge.isActivated
        }
    }
}
