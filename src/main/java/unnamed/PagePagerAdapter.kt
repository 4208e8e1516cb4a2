/*
 * Pages a list of calendar months through a ViewPager. One screen state per month is built up
 * front, each view is moved into the pager when its page is instantiated, and the month itself
 * serves as the page key. Loading starts lazily, only for the current position, and each page
 * keeps at most one load job.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.viewpager.widget.PagerAdapter

class PagePagerAdapter(
    context: Context,
    val pages: List<CalendarMonth>,
    coroutineScope: LifecycleBoundContext,
    viewModel: CalendarViewModel
) : PagerAdapter() {

    val items = pages.map { page ->
        CalendarScreenState(context, page, coroutineScope, viewModel)
    }
    var currentPosition: Int = -1

    fun loadPage(position: Int) {
        val screenState = items.getOrNull(position) ?: return
        // A page that already has a job is not loaded again, and a page without an adapter does
        // not load; the job is stored only after its completion callback is attached.
        if (screenState.job == null) {
            val adapter = screenState.adapter ?: return
            val items = adapter.currentList
            val loadJob = CoroutineLauncher.launch(
                screenState.scope,
                null,
                null,
                PageLoadContinuation(screenState, items, null),
                3
            )
            loadJob.invokeOnCompletion { ResultCallback11(screenState, 0).invoke(it) }
            screenState.job = loadJob
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        items[position].view?.let {
            (it.parent as? ViewManager)?.removeView(it)
        }
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(any: Any): Int {
        if (any !is CalendarMonth) return POSITION_NONE
        return pages.indexOf(any).takeIf { it >= 0 } ?: POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items[position].view
        (view?.parent as? ViewManager)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (position == currentPosition) {
            loadPage(position)
        }
        // The month is the page key matched by isViewFromObject and getItemPosition; a month no
        // longer in pages reports POSITION_NONE, so the pager drops its page.
        return pages[position]
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return items.find { it.month == any }?.view == view
    }
}
