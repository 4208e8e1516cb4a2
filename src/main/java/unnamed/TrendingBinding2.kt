package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The views of the betting panel (football_betting_panel): the bets list, its footer and the badge that folds them. TrendingBinding is the trending card's. */
class TrendingBinding2(val root: View, val betsList: RecyclerView, val betsFooter: View, val badge: View) {
    companion object {
        @JvmStatic
        fun bind(root: View): TrendingBinding2 =
            TrendingBinding2(root, root.requireViewById(R.id.bets_list), root.requireViewById(R.id.bets_footer), root.requireViewById(R.id.badge))
    }
}
