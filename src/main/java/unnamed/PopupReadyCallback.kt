package unnamed

import com.fenririx.play.home.GameItem

/** Keeps the loaded game on the home popup controller and tells the listener whether the popup is ready. */
class PopupReadyCallback(
    private val controller: HomePopupController,
    private val listener: PopupListener
) {
    fun invoke(game: GameItem?) {
        controller.selectedGame = game
        listener.invoke(game != null)
    }
}
