/*
 * Submits a new bet list to the adapter, and when a bet already shown has different odds, replaces
 * any pending update job with one that pushes the active bets' odds, waits one second, and then
 * deletes each active bet and calls updateCoeffs for it.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun updateBetsList(list: List<BetItem>, controller: BetsPanelController) {
        val oldList = controller.betsAdapter.currentList
        val oldValueMap = oldList.associate { it.model.id to it.model.odds }
        // A change counts only for ids present in both lists, so new or removed bets never trigger
        // the job. For example, id 5 going from 1.8 to 2.1 triggers it.
        val hasChanges = list.any { item ->
            val oldValue = oldValueMap[item.model.id]
            oldValue != null && oldValue != item.model.odds
        }
        if (hasChanges) {
            controller.job?.cancel()
            controller.job = controller.viewLifecycleScope.launch {
                controller.adapter.activeBets.forEach { odds ->
                    controller.betsAdapter.onOddsChange(odds)
                }
                delay(1000L)
                // Read again after the delay, so this is the adapter's list at that time rather
                // than oldList.
                controller.betsAdapter.currentList.forEachIndexed { index, item ->
                    if (item.isActive) {
                        val pos = BetsListElement.Bet(item)
                        controller.adapter.deleteBet(pos)
                        controller.updateCoeffs(index, item)
                    }
                    controller.betsAdapter.onOddsChange(item)
                }
            }
        }
        controller.betsAdapter.submitList(list)
    }
