package unnamed

import com.fenririx.play.home.GameItem
import com.fenririx.play.home.GameItemList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class GameListRequest : AbstractDataRequest<Any>() {

    val TAG: String = GameListRequest::class.java.simpleName

    val disposables = ResultCache(0)

    val loading = AtomicBoolean(false)

    override fun getType(): Int {
        return 32
    }

    override fun parse(data: String?): Any? {
        var list: List<GameItem>? = null
        // Null, empty or unparsable data all give null instead of an exception.
        if (!data.isNullOrEmpty()) {
            try {
                list = com.google.gson.Gson().fromJson(data, GameItemList::class.java).docs
                // A good answer is kept as the home cache that HomeFragment reads back.
                if (list != null) GamesSdkPrefs.prefs.edit().putString(CACHE_KEY, data).apply()
            } catch (e: Exception) {
                // Unparsable data yields no list.
            }
        }
        return list
    }

    /** Home sources held locally (4 games, 8 ranking, 16 banner): all come from the cached answer. */
    val sourceFlags: Int
        get() = if (GamesSdkPrefs.prefs.contains(CACHE_KEY)) 4 or 8 or 16 else 0

    /** The games of the cached answer; empty when there is none or it no longer parses. */
    fun cachedGames(): List<GameItem> = try {
        com.google.gson.Gson().fromJson(GamesSdkPrefs.prefs.getString(CACHE_KEY, null), GameItemList::class.java)?.docs.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    fun clearCache() {
        GamesSdkPrefs.prefs.edit().remove(CACHE_KEY).apply()
    }

    override fun getName(): String {
        return TAG
    }

    override fun createSource(params: HashMap<String, String>?): ResultSource<List<Any>> {
        // A missing map is replaced, so traceId can always be added. A caller's map is modified in
        // place.
        val params = params ?: HashMap<String, String>()
        val generateId = IdGenerators.HexIdGenerator.generateId()
        // Each call gets a new traceId.
        params["traceId"] = generateId
        return super.createSource(params)
    }

    override fun buildParams(): HashMap<String, String> {
        val base = super.buildParams()
        // r is always GLOBAL. Language and region are read from LocaleHelper on every build.
        base["r"] = "GLOBAL"
        base["l"] = LocaleHelper.language
        base["loc"] = LocaleHelper.region
        return base
    }

    override fun getPath(): String {
        // The host is read on each call, not stored.
        return AidProvider.INSTANCE.baseUrl
    }

    override fun getMethodName(): String {
        return "/gamecenter/open/random/gameList"
    }

    override fun isPost(): Boolean {
        return true
    }

    companion object {
        const val CACHE_KEY = "home_games_cache"
    }
}
