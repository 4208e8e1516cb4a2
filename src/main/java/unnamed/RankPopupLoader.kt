/*
 * Requests a ranked list of popup games from the game center and delivers it through a listener,
 * with one request in flight at a time. buildParams adds region, language and popup type to the
 * base parameters, and createSource adds a fresh trace id. parse turns the JSON docs into
 * GameItems numbered by position. load wraps the caller's listener so that a null result becomes
 * an error and the busy flag clears on either outcome.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.Gson
import com.fenririx.play.home.GameItem
import com.fenririx.play.home.GameItemList
import java.util.HashMap

class RankPopupLoader(private val popupType: Int) : AbstractDataRequest<GameItem>() {
    /**
     * Guards load against overlapping calls; it is set before the request and cleared in both
     * listener callbacks.
     */
    private var loading: Boolean = false
    val resultCache: ResultCache = ResultCache(0)

    override fun isCacheable(): Boolean {
        return true
    }

    override fun getType(): Int {
        return 32
    }

    override fun parse(data: String?): Any? {
        var result: List<GameItem>? = null
        if (TextUtils.isEmpty(data)) {
            return null
        }
        try {
            // A missing docs field makes the !! throw, and the catch turns that into a null
            // result; each item's position is its zero-based index in docs.
            result = Gson()
                .fromJson(data, GameItemList::class.java)
                .docs!!
                .apply {
                    forEachIndexed { index, item ->
                        item.position = index
                    }
                }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * extraParams is not forwarded: the parent source receives only a new map holding a fresh
     * traceId.
     */
    override fun createSource(extraParams: HashMap<String, String>?): ResultSource<List<GameItem>> {
        val traceId: String = IdGenerators.HexIdGenerator.generateId()
        val params = HashMap<String, String>()
        params.put("traceId", traceId)
        return super.createSource(params)
    }

    override fun buildParams(): HashMap<String, String> {
        return super.buildParams().apply {
            put("r", "GLOBAL")
            put("l", LocaleHelper.language)
            put("loc", LocaleHelper.region)
            put("popupType", popupType.toString())
            // One game for popup type 1, six for any other type.
            put("gameNum", if (popupType == 1) "1" else "6")
        }
    }

    override fun getName(): String {
        return "GameRandomLoader"
    }

    override fun getPath(): String {
        return AidProvider.INSTANCE.baseUrl
    }

    override fun getMethodName(): String {
        return "/gamecenter/open/home/popup/rank"
    }

    fun load(callback: DataLoader.LoaderListener<GameItem>) {
        // A second call while loading returns without ever invoking its callback.
        if (loading) return
        loading = true
        resultCache.add(
            load(HashMap<String, String>(),
                object : DataLoader.LoaderListener<GameItem> {
                    override fun onSuccess(dataList: List<GameItem>?) {
                        // A null list is reported to the caller as an EmptyErrorException rather
                        // than an empty success.
                        if (dataList == null) {
                            callback.onError(EmptyErrorException())
                        } else {
                            callback.onSuccess(dataList)
                        }
                        loading = false
                    }

                    override fun onError(e: LoadError) {
                        callback.onError(e)
                        loading = false
                    }
                })
        )
    }

}
