/*
 * Shows a list of publisher cards in a RecyclerView. onViewCreated binds the view, wraps a
 * diff-list adapter in a StartPageBaseAdapter and feeds it each list that the view model's items
 * flow emits. onDestroyView detaches that adapter again.
 */
package unnamed

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditFeedSourceCategoryFragment : Fragment(R.layout.fragment_edit_feed_source_category) {

    val viewModel by viewModels<EditFeedSourceCategoryViewModel>()

    private lateinit var binding: StartPageBinding2

    override fun onDestroyView() {
        // This relies on binding having been set in onViewCreated, and it drops the adapter from
        // the list before the view is torn down.
        binding.sourceList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = StartPageBinding2.bind(view)
        val sourceList = binding.sourceList
        sourceList.setHasFixedSize(true)
        // With recycleChildrenOnDetach set, the layout manager recycles its child views when the
        // list is detached from the window.
        sourceList.layoutManager = LinearLayoutManager(sourceList.context).apply { recycleChildrenOnDetach = true }
        val sourceAdapter = DiffListAdapter<PublisherCard>(emptyList(), ViewHolderFactory4())
        sourceList.adapter = StartPageBaseAdapter(
            sourceAdapter,
            sourceAdapter.viewHolderFactory,
            BinderRegistry(DefaultLayoutProvider(), null, null)
        )
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed;
        // each emitted list replaces the adapter's items.
        viewModel.items
            .onEach { sourceAdapter.submitItems(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
