package unnamed

import com.fenririx.play.home.GameItem
import com.fenririx.play.home.GameItemList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class GameListRequest : BaseRequest() {

    val TAG: String = GameListRequest::class.java.simpleName

    val disposables = DisposableGroup(0)

    val loading = AtomicBoolean(false)

    override fun requestType(): Int {
        return 32
    }

    override fun parseData(data: String?): Any? {
        var list: List<GameItem>? = null
        // Null, empty or unparsable data all give null instead of an exception.
        if (!data.isNullOrEmpty()) {
            try {
                list = (JsonConverter().fromJson(GameItemList::class.java, data) as GameItemList).items
            } catch (e: Exception) {
                // Unparsable data yields no list.
            }
        }
        return list
    }

    override fun logTag(): String {
        return TAG
    }

    override fun request(params: MutableMap<String?, Any?>?): RequestResult? {
        // A missing map is replaced, so traceId can always be added. A caller's map is modified in
        // place.
        var params = params ?: LinkedHashMap<String?, Any?>()
        val generateId = HexIdGenerator.get()
        // Each call gets a new traceId.
        params["traceId"] = generateId
        return super.request(params)
    }

    override fun buildParams(): HashMap<String, Any?> {
        val base = super.buildParams()
        // r is always GLOBAL. Language and region are read from LocaleInfo on every build.
        base["r"] = "GLOBAL"
        base["l"] = LocaleInfo.language
        base["loc"] = LocaleInfo.region
        return base
    }

    override fun host(): String {
        // The host is read on each call, not stored.
        val invoke = ServerHost.INSTANCE.get()
        return invoke
    }

    override fun path(): String {
        return "/gamecenter/open/random/gameList"
    }

    override fun isPost(): Boolean {
        return true
    }
}
