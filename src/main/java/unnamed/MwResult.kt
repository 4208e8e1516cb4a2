package unnamed

import com.opera.android.browser.BrowserTab

/** The result a tab's page is told (DispatchRunnable17 kind 11): the tab it is for, and whether it asks to open a page. */
interface MwResult {
    val tab: BrowserTab?
    val shouldOpen: Boolean
}
