package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * A page of suggestions under a collapsing app bar: a tapped suggestion (ClickDispatcher2 kind 6)
 * collapses the bar and scrolls the list to its row.
 */
class SuggestionsFragment : Fragment() {
    var appBarCollapsed = false
    lateinit var appBar: AppBarLayout
    lateinit var recyclerView: RecyclerView

    /** The list of the suggestions. */
    val listView: RecyclerView get() = recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = CoordinatorLayout(inflater.context)
        appBar = AppBarLayout(inflater.context)
        appBar.addOnOffsetChangedListener { bar, offset -> appBarCollapsed = -offset >= bar.totalScrollRange }
        recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        root.addView(appBar, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(recyclerView, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply { behavior = AppBarLayout.ScrollingViewBehavior() })
        return root
    }

    /** Whether the list has a row at the position. */
    fun canScrollTo(position: Int): Boolean = position < (recyclerView.adapter?.itemCount ?: 0)
}
