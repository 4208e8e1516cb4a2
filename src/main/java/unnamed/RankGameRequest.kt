/*
 * Requests game ranking data from the rank path under the base URL, as a cacheable request. Each
 * new source gets a fresh hex traceId, and the query adds the r, l and loc parameters from
 * LocaleHelper. parse returns the raw response text, but only when it is a JSON object.
 */
package unnamed

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class RankGameRequest : AbstractDataRequest<Any>() {
    @JvmField
    val requestCache = ResultCache(0)
    @JvmField
    val loading = AtomicBoolean()
    @JvmField
    val tag: String = RankGameRequest::class.java.simpleName

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/rank/game"

    override fun createSource(params: HashMap<String, String>?): ResultSource<List<Any>> {
        // A null map is replaced with a new one. A map passed in is changed in place and still
        // holds the traceId afterward.
        var traceParams = params
        if(traceParams == null){
            traceParams = HashMap()
        }
        val tid = IdGenerators.HexIdGenerator.generateId()
        traceParams.put("traceId", tid)
        return super.createSource(traceParams)
    }

    override fun parse(json: String?): Any? {
        return if (!json.isNullOrEmpty()) {
            try {
                // Building the JSONObject only checks that the text parses as an object. On
                // success the unparsed string is returned in a one-element list, and any failure
                // gives null.
                val response = JSONObject(json)
                listOf(json)
            } catch (e: Throwable) {
                null
            }
        }else null
    }

    override fun getName(): String {
        return tag
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun buildParams(): HashMap<String, String> {
        val params = super.buildParams()
        params.put("r","GLOBAL")
        params.put("l",LocaleHelper.language)
        params.put("loc",LocaleHelper.region)
        return params
    }

    override fun getType(): Int {
        return 32
    }
}
