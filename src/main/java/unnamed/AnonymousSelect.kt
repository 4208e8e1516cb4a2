package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem

/** Shows the games of the category picked in the games home switch in the list below it. */
class AnonymousSelect(
    private val listAdapterRef: ValueRef<GameListAdapter3?>,
    private val listView: RecyclerView,
) : GameItemCallback {
    override fun invoke(item: GameItem) {
        val listAdapter = listAdapterRef.value ?: return
        listAdapter.items = item.switchList ?: emptyList()
        listAdapter.notifyDataSetChanged()
        listView.scrollToPosition(0)
    }
}
