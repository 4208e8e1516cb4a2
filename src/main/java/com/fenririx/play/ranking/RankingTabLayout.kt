/*
 * Shows a horizontally scrolling row of tab views and keeps the selected one in step with a
 * ViewPager2. Every page change from the pager passes through TabPageChangeCallback, which updates
 * selectedTab, tells the listener and scrolls the row so the tab is visible. A tab click works in
 * the other direction: it sets the pager's current item, and the selection then comes back through
 * the same callback. setupWithViewPager and the attach and detach hooks share the callback's
 * registered flag, so they don't register it twice, and detach clears the flag so a later attach
 * registers it again.
 */
package com.fenririx.play.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class RankingTabLayout(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs, 0), View.OnClickListener {

    var viewPager: ViewPager2? = null
    /**
     * Changed only by the page callback; null until a page has been selected, or after a page that
     * has no tab.
     */
    var selectedTab: View? = null
    private var tabSelectedListener: OnTabSelectedListener? = null

    private val pageListener = TabPageChangeCallback()
    private val tabViews = ArrayList<View>()
    private val tabLocation = IntArray(2)
    private val rootLayout = LinearLayout(getContext()).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    init {
        this.addView(
            this.rootLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.let {
            if (!pageListener.registered) {
                it.registerOnPageChangeCallback(pageListener)
                pageListener.registered = true
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicking the tab that is already selected does nothing. selectedTab is not set here but
        // when the pager reports the new page.
        if (v != null && selectedTab != v) {
            viewPager?.let {
                it.setCurrentItem(tabViews.indexOf(v), false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.let {
            it.unregisterOnPageChangeCallback(pageListener)
        }
        // Cleared even when there is no pager, so the next attach or setup registers the callback
        // again.
        pageListener.registered = false
    }

    /**
     * Keeps the listener for later tab selections, and calls it once, right away, if a tab is
     * already selected.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
        selectedTab?.let {
            val index = tabViews.indexOf(it)
            listener.onTabSelected()
        }
    }

    fun setupWithViewPager(viewPager2: ViewPager2) {
        this.viewPager = viewPager2
        if (!pageListener.registered) {
            viewPager2.registerOnPageChangeCallback(pageListener)
            pageListener.registered = true
        }
        // When tabs exist but none is selected, the first tab is selected by calling the callback
        // directly rather than waiting for the pager.
        if (tabViews.isNotEmpty() && selectedTab == null) {
            pageListener.onPageSelected(0)
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected()
    }

    inner class TabPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        var registered = false
        override fun onPageSelected(position: Int) {
            // A position with no matching tab in tabViews gives no view.
            val view = tabViews.getOrNull(position)
            if (view != selectedTab) {
                selectedTab = view
                view?.let {
                    tabSelectedListener?.onTabSelected()
                    rootLayout.getLocationInWindow(tabLocation)
                    // The scroll view's own scroll position is used as the current scroll offset.
                    val rootScrollX = this@RankingTabLayout.scrollX
                    // scroll just enough to bring the selected tab into view
                    val scrollX = if (rootScrollX + width < it.right) {
                        it.right - (rootScrollX + width)
                    } else if (rootScrollX > it.left) {
                        it.left - rootScrollX
                    } else 0
                    smoothScrollBy(scrollX, 0)
                }
            }
        }
    }
}
