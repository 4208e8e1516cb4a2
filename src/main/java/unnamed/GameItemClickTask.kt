/*
 * Runs when a game in the list is tapped. It looks up the item at the given position and opens it
 * through the MoreGamesDialog behind the fragment's listener. It then reports the click on the IO
 * dispatcher and dismisses the dialog.
 */
package unnamed

import com.fenririx.play.home.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameItemClickTask(
    val fragment: GameListFragment,
    val position: Int,
) : Runnable {

    override fun run() {
        val gameItem = fragment.getGameItem(position)
        val listener = fragment.listener
        // If the item, the listener or the item's URL is missing, nothing is opened, reported or
        // dismissed.
        if (gameItem == null || listener == null || gameItem.url == null) {
            return
        }

        // The cast throws ClassCastException when the listener's target is not a MoreGamesDialog.
        val moreGamesDialog = listener.target as MoreGamesDialog
        moreGamesDialog.jumpGame(gameItem) // play game
        reportGameClick(gameItem, position) // report game click
        moreGamesDialog.dismiss()
    }

    private fun reportGameClick(gameItem: GameItem, position: Int) {
        val params = hashMapOf(
            "tab" to "click",
            "type" to "games",
            "game_id" to gameItem.docid.orEmpty(),
            "position" to position.toString(),
        )

        // Sent off the main thread, as the dialog's own tracking is.
        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsLogger.upload(params, "more_games_popup", true)
        }
    }

}
