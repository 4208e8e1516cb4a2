package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenririx.play.game.GameDetailActivity

/**
 * Opens the game named by a games deep link (its id and url) on the game page.
 */
class GameLaunch(private val context: Context, private val gameId: String, private val url: String) : Runnable {
    override fun run() {
        val intent = Intent(context, GameDetailActivity::class.java)
            .putExtra("EXTRA_URL", url)
            .putExtra("EXTRA_ID", gameId)
            .putExtra("EXTRA_SOURCE", "deeplink")
            .putExtra("FROM_DEEPLINK", true)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
