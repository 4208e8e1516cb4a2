package unnamed

import com.fenririx.play.home.GameItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Background work on a games item, picked by kind (the callers' shape; TaskRunnable is another
 * class). Kind 6 records a played game in the stored play history: newest first, one entry per
 * docid, at most 10 (the history row's rule in PlayedGameHandler).
 */
class TaskRunnable12(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> synchronized(TaskRunnable12::class.java) {
                val game = target as GameItem
                val prefs = GamesSdkPrefs.prefs
                val type = object : TypeToken<List<GameItem>>() {}.type
                val stored: List<GameItem> = try {
                    Gson().fromJson<List<GameItem>>(prefs.getString(HISTORY_KEY, null), type).orEmpty()
                } catch (e: Exception) {
                    emptyList()
                }
                val history = (listOf(game) + stored.filter { it.docid != game.docid }).take(10)
                prefs.edit().putString(HISTORY_KEY, Gson().toJson(history)).apply()
            }
        }
    }

    companion object {
        const val HISTORY_KEY = "GAME_PLAY_HISTORY"
    }
}
