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
            } catch (e: Exception) {
                // Unparsable data yields no list.
            }
        }
        return list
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
        val invoke = AidProvider.INSTANCE.baseUrl
        return invoke
    }

    override fun getMethodName(): String {
        return "/gamecenter/open/random/gameList"
    }

    override fun isPost(): Boolean {
        return true
    }
}
