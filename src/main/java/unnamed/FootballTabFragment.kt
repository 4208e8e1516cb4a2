package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import com.opera.android.apexfootball.FootballNavFragment

/**
 * Hosts the football main fragment as a child and sends back presses to it.
 */
class FootballTabFragment : HiltFragment4() {
    lateinit var apexFootball: ApexFootballService
    lateinit var stayRecorderImpl: TimeRangeReporter

    var scoresFragment: FootballNavFragment? = null

    val backPressedDispatcher = OnBackPressedDispatcher(null)

    override fun tabKind() = TabKind.FOOTBALL

    /**
     * Consumes back only while a callback on the dispatcher is enabled. Returning false lets the
     * host handle it.
     */
    override fun handleBackPressed(): Boolean {
        if (backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed()
            return true
        }
        return false
    }

    override fun createContentView(
        pagesProvider: FeedSourceProvider,
        newsPageViewFactoryProvider: FeedTab,
        container: ViewGroup
    ): View {
        val root = LayoutInflater.from(context).inflate(LayoutIds.fragment_football_tab, container, false)

        val navFragment = apexFootball.createMainFragment().apply {
            // The nav fragment registers its back callbacks here, so handleBackPressed can reach
            // them.
            onBackPressedDispatcher = backPressedDispatcher
            listener = FootballMainFragmentListener()
            pendingPage = null
        }

        FragmentTransactions.beginTransaction(childFragmentManager, childFragmentManager).apply {
            e(ViewIds.fragment_container, navFragment, null, 1)
            h(false)
        }

        scoresFragment = navFragment
        return root
    }

    override fun onDestroyView() {
        // Cleared before super, so the reference does not outlive the view.
        scoresFragment = null
        super.onDestroyView()
    }

    override fun stayRecorder(): ViewTimeTracker = stayRecorderImpl

    /**
     * Runs the page setup now if the fragment is at least STARTED. Otherwise it is deferred to a
     * lifecycle observer.
     */
    fun runWhenStarted(page: AbstractDecoder) {
        val lc = lifecycle
        val setupAction = PageSetupAction(this, page)
        if (lc.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            setupAction.invoke()
        } else {
            lc.addObserver(PageSetupObserver(lc, setupAction))
        }
    }
}
