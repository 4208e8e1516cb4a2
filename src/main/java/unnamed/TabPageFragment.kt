package unnamed

import com.opera.android.browser.BrowserTab
import com.opera.android.browser.TabManager

/**
 * A browser tab's page, as DispatchRunnable17 kind 11 reads it when a MwResult arrives: the tab
 * manager that shows it, the controller of its article and the state of its view.
 */
abstract class TabPageFragment : com.opera.android.BaseFragment() {
    /** Set while the page stands for another kind of page, which ignores results. */
    abstract val kind: Boolean

    abstract val articleController: ArticleController?

    abstract val lifecycleState: ViewLifecycle.State

    abstract fun getTabManager(): TabManager

    /** Shows the page's tab again after a result for it. */
    abstract fun refreshTab()

    /** The controller of the page's article. */
    interface ArticleController {
        val destroyed: Boolean

        fun getTab(): BrowserTab?
    }
}
