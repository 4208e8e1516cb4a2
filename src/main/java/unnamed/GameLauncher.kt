package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenririx.play.game.GameDetailActivity
import com.fenririx.play.home.GameItem

/**
 * Opens a game on the game page. The shared view model keeps which game is played and since
 * when, for the play-time report on exit.
 */
object GameLauncher {
    @JvmStatic
    fun openGame(context: Context, item: GameItem, viewModel: GameLoadViewModel) {
        val url = item.url
        if (url.isNullOrEmpty()) {
            return
        }
        viewModel.game = item
        viewModel.startTime = System.currentTimeMillis()
        val intent = Intent(context, GameDetailActivity::class.java)
            .putExtra("EXTRA_URL", url)
            .putExtra("EXTRA_ID", item.docid)
            .putExtra("EXTRA_SOURCE", item.source)
            .putExtra("EXTRA_ORI", item.orientation)
            .putExtra("EXTRA_CDN_ACC", item.cdnZipAcc)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        GameSessionCounter.increment()
    }
}
