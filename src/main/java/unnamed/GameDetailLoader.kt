package unnamed

import com.fenririx.play.home.GameItem
import com.fenririx.play.home.GameItemList
import com.google.gson.Gson
import java.util.HashMap

/**
 * Loads the details of the game being opened (LoadTimerViewModel); the listener gets the game as the
 * first list item. The loaded flag makes repeated requests for the page a no-op until it is cleared.
 */
class GameDetailLoader : AbstractDataRequest<GameItem>() {
    @JvmField
    var loaded = false

    fun requestGameInfo(gameId: String, listener: RequestBase.Listener) {
        if (loaded) return
        loaded = true
        execute(HashMap<String, String>().apply {
            put("gameId", gameId)
            put("traceId", IdGenerators.HexIdGenerator.generateId())
        }, listener)
    }

    override fun getType(): Int = 32

    override fun getName(): String = "game_detail"

    override fun buildParams(): HashMap<String, String> = super.buildParams().apply {
        put("r", "GLOBAL")
        put("l", LocaleHelper.language)
        put("loc", LocaleHelper.region)
    }

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/game/detail"

    override fun parse(data: String?): Any? {
        // Null, empty or unparsable data gives null instead of an exception.
        if (data.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(data, GameItemList::class.java).docs
        } catch (e: Exception) {
            null
        }
    }
}
