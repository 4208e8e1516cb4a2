/*
 * Adapts one untyped target to many single-method callback interfaces: each method casts target to
 * the one type it needs and forwards the call. A given instance therefore serves only the
 * interfaces that match its target's actual type, and any other method fails at its cast. Apart
 * from target the class keeps no state, and no method depends on another having run first.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.opera.android.ads.AdsFacade
import com.opera.android.ads.positioner.FeedsPositionerFactory
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.search.SearchAction
import com.opera.android.custom_views.AsyncImageView
import com.opera.android.custom_views.ExtraClickImageView
import com.opera.android.custom_views.MatchWebviewWrapper
import com.opera.android.hints.HintPopupBase
import com.opera.android.hints.InterestTagsSaveHint
import java.util.function.Predicate

class DelegatingListener(
    val target: Any?,
) : FeedsPositionerFactory.ConfigProvider, AsyncImageView.BitmapDecorator,
    HintPopupBase.AnchorProvider, OnFailureListener, ViewTreeObserver.OnScrollChangedListener, BaseListener.Host,
    MatchActions.Listener, NavigationAction.Handler, RefreshAction.Refreshable, ComponentFactory<Any?> {

    /**
     * The hint anchors on the view carried by the save-count event held as target, and a null
     * anchor is passed through.
     */
    override fun getAnchorView(): View? {
        return (target as InterestTagsSaveHint.SaveCountEvent).anchor
    }

    /** The share sheet of a downloaded clip (ClickActionHandler kind 3) asks whether its page is still active. */
    override fun isActive(): Boolean = (target as com.opera.android.BaseFragment).isActive()

    /**
     * Reloads through the page's controller using its root view's context; with no controller
     * attached the call does nothing.
     */
    override fun refresh() {
        val page = target as ContentPage
        val controller = page.controller
        if (controller != null) {
            controller.reload(page.rootView.context, true)
        }
    }

    /**
     * The FirebaseMessaging component's factory. Its body is the registrar's private lambda over the
     * transport factory's qualifier (the first commit's target), reached through the registrar's
     * public components, whose first one it builds.
     */
    override fun create(container: ComponentContainer): Any? {
        return FirebaseMessagingRegistrar().components[0].factory.create(container)
    }

    override fun provideConfig(): AdConfigLoader.PlacementSchedule? {
        // The feed's ad positions: the schedule of the main (FRN) feed.
        return (target as AdsFacade).getConfigLoader().getConfig().feedFrnSchedule
    }

    override fun decorateBitmap(
        context: Context,
        bitmap: Bitmap,
        callback: DrawableCallback,
    ) {
        val resources = (target as ExtraClickImageView).resources
        // The rounded drawable is built from the image view's resources and handed to callback
        // before this method returns, and nothing is cached.
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.cornerRadius = DisplayUtils.dpToPx(100.0f)
        callback.onDrawableReady(drawable)
    }

    override fun invoke() {
        // Opening the "Countries" page goes through the search view model's action handling rather
        // than navigating directly.
        val viewModel = (target as FootballSearchFragment).searchViewModel()
        viewModel.onAction(SearchAction.Navigation.OpenPage("Countries"))
    }

    override fun onScrollChanged() {
        val wrapper = target as MatchWebviewWrapper
        val listener = wrapper.scrollListener
        // Only the vertical offset is forwarded, and only when both a scroll listener and a web
        // view are present; otherwise the scroll is dropped.
        if (listener != null) {
            val webView = wrapper.webView
            if (webView != null) {
                webView.scrollX
                listener.onScrolled(webView.scrollY)
            }
        }
    }

    override fun onMatchAction(
        match: Match,
        selected: Boolean,
    ) {
        // The fragment's view model is cast to MatchDetailsViewModel, and the action is tagged
        // with EventSource.SEV while match and selected pass through unchanged.
        val viewModel = (target as FootballMatchDetailsFragment).matchViewModel.value as MatchDetailsViewModel
        viewModel.handleMatchAction(EventSource.SEV, match, selected)
    }

    override fun onFailure(e: Exception) {
        val fragment = target as LoginDialogFragment2
        // The -16 error is sent only while the login dialog is still active, so a failure after
        // it closed is ignored.
        if (fragment.isActive()) {
            fragment.onLoginFailed(LoginError("error=-16", null, -16))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun test(value: Any?): Boolean {
        val view = value as View
        // The three ad views are matched by id first, so target's predicate runs only for other
        // views, and any MediaView matches last; a non-View value fails at the cast.
        return view.id == R.id.ad_image || view.id == R.id.media || view.id == R.id.ad_star ||
                (target as Predicate<View>).test(view) || view is MediaView
    }
}
