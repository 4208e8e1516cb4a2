package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of a football search result page (SearchTournamentsFragment): a result list over an empty view. The
 * news search base of the same name (BaseSearchFragment) is another class. The search model is the search screen's
 * (FootballSearchFragment) that shows the page; the picked items are shared by the activity's search pages.
 */
abstract class BaseSearchFragment2 : Fragment() {
    private var binding: FootballSearchResultsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FootballSearchResultsBinding.inflate(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun requireBinding(): FootballSearchResultsBinding =
        checkNotNull(binding) { "Fragment $this has no view" }

    /** The search screen's model, whose query box the results follow; a page shown on its own has its own. */
    fun getSearchViewModel(): FootballSearchViewModel = (parentFragment as? FootballSearchFragment)?.searchViewModel()
        ?: ViewModelProvider(this)[FootballSearchViewModel::class.java]

    fun getSubscriptionViewModel(): FootballSubscriptionViewModel =
        ViewModelProvider(requireActivity())[FootballSubscriptionViewModel::class.java]

    /** Loads the result rows' logos. */
    fun getCache(): Picasso = Picasso.get()

    /** Shows [emptyView] instead of [container] while [onEmptyView] says the result is empty. */
    fun setupContainerWithEmptyView(container: View, emptyView: View, scope: CoroutineScope, onEmptyView: Flow<Boolean>) {
        onEmptyView.onEach { empty ->
            emptyView.isVisible = empty
            container.isVisible = !empty
        }.launchIn(scope)
    }
}
