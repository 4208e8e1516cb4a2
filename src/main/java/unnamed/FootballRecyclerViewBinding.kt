package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The views of football_recycler_view: an onboarding team list (BaseTeamsFragment). */
class FootballRecyclerViewBinding(@JvmField val root: View, @JvmField val recycler: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FootballRecyclerViewBinding(view, view.requireViewById(R.id.recycler))
    }
}
