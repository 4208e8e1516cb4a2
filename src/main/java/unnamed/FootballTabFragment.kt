/*
 * Hosts the embedded football navigation fragment inside a feed tab. Back presses go through a
 * private dispatcher that is handed to the embedded fragment, so its callbacks decide first.
 * Destination changes reach the tab's listener through TabNavStateListener once the embedded view
 * exists. Page setup can be delayed until the tab reaches STARTED.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import com.opera.android.apexfootball.FootballNavFragment

class FootballTabFragment : HiltFragment4() {
    lateinit var apexFootball: ApexFootballService
    lateinit var stayRecorderImpl: TimeRangeReporter

    var scoresFragment: FootballNavFragment? = null

    /**
     * No fallback is given, so handleBackPressed reports a press as consumed only when an embedded
     * callback is enabled.
     */
    val backPressedDispatcher = OnBackPressedDispatcher(null)

    var pendingPage: FootballPage? = null
    var listener: com.opera.android.apexfootball.FootballMainFragment.NavigationStateListener? = null

    fun tabKind() = FeedTab.Section.FOOTBALL

    override fun handleBack() {
        // The default back handling runs only when no embedded callback took the press.
        if (!handleBackPressed()) super.handleBack()
    }

    override fun handleBackPressed(): Boolean {
        if (backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed()
            return true
        }
        return false
    }

    override fun createPopupView(
        pagesProvider: FeedSourceProvider,
        newsPageViewFactoryProvider: FeedTab2,
        container: ViewGroup
    ): View {
        val root = LayoutInflater.from(context).inflate(LayoutIds.fragment_football_tab, container, false)

        val navFragment = apexFootball.createEmbeddedFootballFragment().apply {
            // This is the dispatcher that handleBackPressed polls, so callbacks the embedded
            // screens register here get the back presses first.
            onBackPressedDispatcher = backPressedDispatcher
            listener = FootballMainFragmentListener()
            pendingPage = null
        }

        // The commit is asynchronous, so the nav controller is used only after the view lifecycle
        // owner appears.
        childFragmentManager.beginTransaction().add(ViewIds.fragment_container, navFragment, null).commit()
        // The listener hears the embedded screens' changes once the nav fragment's view (and graph) exists.
        navFragment.viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) navFragment.navController.addOnDestinationChangedListener(TabNavStateListener(this, navFragment))
        }

        // The reference lasts until onDestroyView clears it.
        scoresFragment = navFragment
        return root
    }

    override fun onDestroyView() {
        scoresFragment = null
        super.onDestroyView()
    }

    override fun getStayRecorder(): ViewTimeTracker = stayRecorderImpl

    fun runWhenStarted(page: FootballPage) {
        val lc = lifecycle
        val setupAction = PageSetupAction(this, page)
        // STARTED or RESUMED runs the setup at once. Any earlier state hands the action and the
        // lifecycle to a PageSetupObserver registered on it.
        if (lc.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            setupAction.invoke()
        } else {
            lc.addObserver(PageSetupObserver(lc, setupAction))
        }
    }
}

/** Reports the embedded screens' changes to [FootballTabFragment.listener] as FootballMainFragment reports its own. */
private class TabNavStateListener(val tab: FootballTabFragment, val nav: FootballNavFragment) :
    androidx.navigation.NavController.OnDestinationChangedListener {
    /**
     * Holds the previous destination id. It is null before the first change and after a change
     * that left the scores screen off the back stack.
     */
    private var lastDestinationId: Int? = null

    override fun onDestinationChanged(controller: androidx.navigation.NavController,
                                      destination: androidx.navigation.NavDestination, arguments: android.os.Bundle?) {
        val scoresId = com.opera.android.apexfootball.R.id.footballScores
        // getBackStackEntry throws when the scores destination is not on the back stack, so
        // failure means the scores screen is missing.
        val failedToSplashScores = runCatching { controller.getBackStackEntry(scoresId) }.isFailure
        val last = lastDestinationId
        // True on the first change after a reset, when the scores screen is present. For example,
        // the first callback with scores stacked gives true, false, false.
        val restoredScores = !failedToSplashScores && last == null
        // True when the previous destination has since been popped from the back stack.
        val restoredOther = last != null && runCatching { controller.getBackStackEntry(last) }.isFailure
        tab.listener?.onNavigationStateChanged(nav, failedToSplashScores, restoredScores, restoredOther)
        // Resetting to null makes the next change that finds scores present count as
        // restoredScores again.
        lastDestinationId = if (failedToSplashScores) null else destination.id
    }
}
