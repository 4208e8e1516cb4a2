package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PushHistoryTabFragment : BaseHiltFragment4(LayoutIds.push_histories_tab_fragment) {

    val historyViewModel : InvalidDataHistoriesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.addItemDecoration(ListItemDecoration(0, 0))
        val pushHistoryItems = PushHistoryAdapter(PushHistoryAdapter.DIFF_CALLBACK)
        // Collecting in the view lifecycle scope stops updates when the view is destroyed and
        // starts again with the new view.
        historyViewModel.historyState.onEach {
            pushHistoryItems.submitItems(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        recyclerView.adapter = pushHistoryItems
    }

}
