package unnamed

import com.fenririx.play.home.GameItem

class GameItemClickTask(
    val fragment: GameListFragment,
    val position: Int,
) : Runnable {

    override fun run() {
        val gameItem = fragment.getGameItem(position)
        // Does nothing if the item, the listener or the item's url is missing.
        if (gameItem == null || fragment.listener == null || gameItem.url == null) {
            return
        }

        // This cast throws unless the listener's target is a MoreGamesDialog.
        val moreGamesDialog = fragment.listener!!.target as MoreGamesDialog
        moreGamesDialog.jumpGame(gameItem) // play game
        reportGameClick(gameItem, position) // report game click
        // Dismissed last, after the jump and the tracking report.
        moreGamesDialog.dismiss()
    }

    private fun reportGameClick(gameItem: GameItem, position: Int) {
        val params = hashMapOf(
            "tab" to "click",
            "type" to "games",
            "game_id" to gameItem.docid.orEmpty(),
            "position" to position.toString(),
        )

        GameListUtils.sendTracking(
            params,
            "more_games_popup",
            true,
        )
    }

}
