package unnamed

import com.fenririx.play.home.GameItem

/** Keeps the recommended games for the shortcut pop-up and tells the listener whether it can show. */
class GetRecommendedGamesCallbackImpl(
    private val handler: GameShortcutPopupHandler,
    private val listener: PopupListener
) : DataLoader.LoaderListener<GameItem> {
    override fun onSuccess(dataList: List<GameItem>?) {
        handler.popupItems = dataList
        listener.invoke(!dataList.isNullOrEmpty() && GameShortcutPopupHandler.shouldShowShortcutPopup())
    }

    override fun onError(e: LoadError) {
        listener.invoke(false)
    }
}
