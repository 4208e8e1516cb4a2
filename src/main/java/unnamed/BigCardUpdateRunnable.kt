package unnamed

import com.fenririx.play.home.GameItem

/**
 * Hands a big-card row bound again its item's new cards. Kind 2 is the games home's big cards.
 */
class BigCardUpdateRunnable(
    private val adapter: HomeGameAdapter,
    private val cardAdapterRef: ValueRef<GameCardAdapter?>,
    private val item: GameItem,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind != 2) return
        val cardAdapter = cardAdapterRef.value ?: return
        val cards = item.bigCardList ?: return
        cardAdapter.onItemClickListener = adapter.onItemClickListener
        cardAdapter.gameList = cards.toMutableList()
        cardAdapter.notifyDataSetChanged()
    }
}
