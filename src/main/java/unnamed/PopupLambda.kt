package unnamed

import com.fenririx.play.home.GameItem

/**
 * Receives the games loaded for the game pop-up: with at least gameCount games the first one is
 * kept for the next quit-game scene and the listener is told the pop-up is ready.
 */
class PopupLambda(
    private val gameCount: Int,
    private val controller: GamePopupController,
    private val listener: PopupListener
) : DataLoader.LoaderListener<GameItem> {
    override fun onSuccess(dataList: List<GameItem>?) {
        val ready = dataList != null && dataList.size >= gameCount
        if (ready) controller.pendingGame = dataList!![0]
        listener.invoke(ready)
    }

    override fun onError(e: LoadError) {
        listener.invoke(false)
    }
}
