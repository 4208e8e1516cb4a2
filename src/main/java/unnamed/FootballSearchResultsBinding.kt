package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The views of football_search_results: the result list and the text shown when it is empty. */
class FootballSearchResultsBinding(val root: View, val resultRecyclerView: RecyclerView, val emptyView: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FootballSearchResultsBinding {
            val root = inflater.inflate(R.layout.football_search_results, parent, false)
            return FootballSearchResultsBinding(root, root.requireViewById(R.id.result_recycler_view), root.requireViewById(R.id.empty_view))
        }
    }
}
