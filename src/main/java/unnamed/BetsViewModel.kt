package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The betting panel's state, shared by the feeds pages of one activity: the bets it lists
 * (betsFlow, empty until bets are put in; the panel stays hidden while empty) and whether the
 * panel is folded (foldedFlow, set by the panel's badge).
 */
class BetsViewModel : ViewModel() {
    val betsFlow = MutableStateFlow<List<BetItem>>(emptyList())
    val foldedFlow = MutableStateFlow(false)
}
