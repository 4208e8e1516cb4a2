/*
 * Holds the game being played and, when it exits, hands it to a callback and uploads timing and
 * game fields as a "game_duration" analytics event. The start time and game should be set before
 * reportGameExit runs, and that method clears both afterwards. Load and play times are measured
 * against the stored preference "game_load_finished_time".
 */
package unnamed

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenririx.play.home.GameItem
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameLoadViewModel : androidx.lifecycle.ViewModel() {

    @JvmField
    var active: Boolean = false

    @JvmField
    var game: GameItem? = null

    @JvmField
    var startTime: Long = 0L

    /**
     * Told of each exit with the game, start time and skip flag before any report is built.
     */
    @JvmField
    var callback: PlayedGameHandler? = null

    @JvmField
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /** A game picked for the home page to open (the random button); null when none could be had. */
    @JvmField
    val gameDetails: MutableLiveData<GameItem?> = MutableLiveData()

    /** Whether a game page was loaded today (GAME_DETAIL_LOAD_TIME), as the home page last read it. */
    @JvmField
    var isDetailLoadedToday: Boolean = false

    /**
     * The callback runs whatever skipReport says, and only the upload depends on it; game and
     * startTime are cleared even when no game was set.
     */
    fun reportGameExit(skipReport: Boolean) {
        val gameItem = this.game
        if (gameItem != null) {
            val playedGameHandler = this.callback
            if (playedGameHandler != null) {
                playedGameHandler.invoke(gameItem, this.startTime, skipReport)
            }
            if (!skipReport) {
                val startTime = this.startTime
                val prefs: SharedPreferences = GamesSdkPrefs.prefs
                // Time from start to load finish, clamped at 0, so a finish stored before this
                // start (start 5000, finish 3000) gives 0.
                val loadDuration = prefs.getLong("game_load_finished_time", 0L) - startTime
                val loadingMillis = if (loadDuration < 0L) 0L else loadDuration
                // A stored finish time of 0 means no finish was recorded, so play time is 0 rather
                // than the whole clock value.
                val playMillis = if (prefs.getLong("game_load_finished_time", 0L) == 0L) 0L
                    else System.currentTimeMillis() - prefs.getLong("game_load_finished_time", 0L)
                val params: MutableMap<String, String> = LinkedHashMap()
                val locale = Locale.CHINA
                val millisPerSecond = 1000f
                // Millis become seconds with two decimals under a fixed locale, so 1500 gives
                // "1.50".
                params["loading_duration"] = String.format(locale, "%.2f", loadingMillis / millisPerSecond)
                params["game_duration"] = String.format(locale, "%.2f", playMillis / millisPerSecond)
                val gameId = gameItem.docid
                params["game_id"] = gameId ?: ""
                val gameType = gameItem.gameType
                params["game_type"] = gameType ?: ""
                val type = gameItem.gameType
                params["type"] = type ?: ""
                params["position"] = gameItem.position.toString()
                val source = gameItem.source
                params["source"] = source ?: ""
                val card = gameItem.itemCard
                params["card"] = card ?: ""
                params["enable_acc"] = if (gameItem.enableAcc) "1" else "0"
                if (!TextUtils.isEmpty("game_duration")) {
                    // The upload is launched on the IO dispatcher, so this method does not wait
                    // for it.
                    AppScope.shared.launch(Dispatchers.IO) {
                        AnalyticsLogger.upload(params, "game_duration", true)
                    }
                }
            }
        }
        this.game = null
        this.startTime = 0L
    }
}
