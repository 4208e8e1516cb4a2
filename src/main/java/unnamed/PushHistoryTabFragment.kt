/*
 * Shows the push history list: a RecyclerView whose PushHistoryAdapter receives each list emitted
 * by the view model's historyState.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PushHistoryTabFragment : BaseHiltFragment4(LayoutIds.push_histories_tab_fragment) {

    val historyViewModel : InvalidDataHistoriesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)!!
        recyclerView.addItemDecoration(ListItemDecoration(0, 0))
        val pushHistoryItems = PushHistoryAdapter(PushHistoryAdapter.DIFF_CALLBACK)
        // Collection is launched in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again by the next onViewCreated.
        historyViewModel.historyState.onEach {
            pushHistoryItems.submitList(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        recyclerView.adapter = pushHistoryItems
    }

}
