package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem

/**
 * Gives the category switch of a games home row bound again its item's categories. Kind 0 keeps
 * the first category in view.
 */
class SwitchTitleRunnable(
    private val adapter: HomeGameAdapter,
    private val switchAdapterRef: ValueRef<HomeSwitchAdapter?>,
    private val item: GameItem,
    private val titleView: RecyclerView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val switchAdapter = switchAdapterRef.value ?: return
        switchAdapter.setItems(item.switchTypeList)
        if (kind == 0) {
            titleView.scrollToPosition(0)
        }
    }
}
