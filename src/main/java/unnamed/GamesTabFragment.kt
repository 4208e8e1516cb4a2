/*
 * Builds the games tab popup view: it runs GameLocaleSetup, inflates the tab layout, and adds a
 * GameListFragment2 into that layout's root through the child fragment manager.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit

class GamesTabFragment : BasePopupFragment() {

    /**
     * Returned by getStayRecorder; it must be assigned before that call, as reading an unset
     * lateinit throws.
     */
    lateinit var stayRecorderImpl: TimeRangeReporter

    override fun getStayRecorder(): ViewTimeTracker = stayRecorderImpl

    override fun createPopupView(
        pagesProvider: FeedSourceProvider,
        newsPageViewFactoryProvider: FeedTab2,
        container: ViewGroup
    ): View {
        GameLocaleSetup.setUp()
        val binding = FragmentGamesTabBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        childFragmentManager.commit {
            add(binding.root, GameListFragment2(), null)
        }
        return binding.root
    }
}
