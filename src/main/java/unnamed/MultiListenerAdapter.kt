/*
 * Implements several unrelated listener roles in one object, and each method casts target to the
 * type that role needs. Calling a method whose cast does not match target throws
 * ClassCastException. The URL handler opens qualifying links in a browser tab. Other methods
 * refresh a header, forward a page index or odd selection, apply an auth result to the current
 * session, or deliver a pending value.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceRequest
import com.opera.android.EventDispatcher2
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.scores.ScoresPage
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.news.social.media.widget.HeaderController
import com.opera.android.operatings.ViewPagerIndicatorLayout
import com.opera.android.recommendations.newsfeed_adapter.PagingFlingHelper
import kotlin.jvm.internal.Lambda

/**
 * Utility class for instantiating an object that implements multiple listener interfaces.
 */
class MultiListenerAdapter(@JvmField val target: Any) : PagingFlingHelper.OnPageChangedListener, UrlOverrideHandler,
    OddsPanel.Listener {

    /**
     * Lets a two-argument lambda serve as target by casting it to Lambda and delegating to the
     * primary constructor.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>)

    fun onUpdate(update: StateUpdate?) {
    }

    override fun onPageChanged(index: Int) {
        (target as ViewPagerIndicatorLayout).setPageSelected(index)
    }

    fun invoke(dialog: Any?) {
        (dialog as ResultDispatcher.Receiver).deliver((target as PendingResult).value)
    }

    fun onHidden() {
    }

    /**
     * Always reports inactive; onUpdate and onHidden likewise do nothing.
     */
    fun isActive(): Boolean {
        return false
    }

    override fun shouldOverrideUrl(uri: Uri, request: WebResourceRequest?): Boolean {
        val osoWebViewController = target as FootballWebView
        var handled = false
        // Because && binds tighter than ||, this reads as two cases. Without a request, it
        // requires the web view to be Ready; with a request, it requires a user gesture on the
        // main frame.
        if (request == null && osoWebViewController.uiState.value == WebViewNavigator.LoadState.Ready.INSTANCE
            || request != null && request.hasGesture() && request.isForMainFrame
        ) {
            val uriString = uri.toString()
            var link: LinkTarget? = null
            if (uriString.length != 0) {
                var url: String? = uriString
                val parsed = Uri.parse(uriString)
                val host = parsed.host
                // Links of the form opera-football://open?url=... carry the real target in the query
                if (parsed.scheme == "opera-football" && host == "open") {
                    url = parsed.getQueryParameter("url")
                    if (url == null || url.length == 0) {
                        url = null
                    }
                }
                if (!UrlValidator.isValid(url)) {
                    url = null
                }
                // Only a url that survived unwrapping and validation becomes a link target;
                // otherwise the method returns false.
                if (url != null) {
                    link = LinkTarget()
                    link.url = url
                }
            }
            // Posts the opened-link event, then opens the url in a foreground tab placed like the
            // last active one, and marks the load as handled.
            if (link != null) {
                EventDispatcher2.post(FootballLinkOpenedEvent())
                val builder = BrowserNavigation.forUrl(link.url)
                builder.origin = Browser.UrlOrigin.Football
                handled = true
                builder.setForeground(true)
                builder.tabPlacement = BrowserNavigation.TabPlacement.SAME_AS_LAST_ACTIVE
                builder.open()
            }
        }
        return handled
    }

    fun onRefresh() {
        val sharedVideoChatHeaderController = target as HeaderController
        // Without a session nothing is refreshed.
        if (sharedVideoChatHeaderController.session != null) {
            sharedVideoChatHeaderController.refresh()
        }
    }

    override fun onOddClicked(match: Match, odd: BettingOddSelection, selected: Boolean) {
        val scoresViewModel = target as ScoresPage
        val bettingViewModel = scoresViewModel.bettingViewModelLazy.value as BettingViewModel
        // Passes the match id, selection flag and odd along with the fixed "MEV" tag.
        bettingViewModel.onOddSelected(match.id, selected, odd, "MEV")
    }

    fun onSuccess(pair: Any?) {
        val result = pair as AuthResult
        val yahooAuthController = (target as AuthController.ResultListener).controller
        val session = yahooAuthController.session
        // The result is applied only when a session exists. The session is read again afterwards
        // and posted to sessionChanges.
        if (session != null) {
            AuthResult.applyTo(session.token, result)
            val currentSession = yahooAuthController.session
            yahooAuthController.sessionChanges.post(currentSession)
        }
    }
}
