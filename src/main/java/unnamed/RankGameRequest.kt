package unnamed

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class RankGameRequest : BaseRequest<Any>() {
    @JvmField
    val requestCache = RequestCache(0)
    @JvmField
    val loading = AtomicBoolean()
    @JvmField
    val tag: String = GameListRequest::class.java.simpleName

    override fun getBaseUrl(): String = AidProvider.INSTANCE.value

    override fun getPath(): String = "/gamecenter/open/rank/game"

    override fun addTraceParams(params: MutableMap<String, String>?): ResponseStream<*> {
        // A null map is replaced with a new one. Every call writes a freshly generated hex
        // traceId, overwriting any existing value.
        var traceParams = params
        if(traceParams == null){
            traceParams = mutableMapOf()
        }
        val tid = IdGenerators.HexIdGenerator.generateId()
        traceParams.put("traceId", tid)
        return super.addTraceParams(traceParams)
    }

    override fun parseResponse(json: String?): Any? {
        return if (!json.isNullOrEmpty()) {
            try {
                // Malformed JSON makes the constructor throw, and that is caught below as a null
                // result; null or empty input also yields null.
                val response = JSONObject(json)
                kotlin.collections.a.c(json)
            } catch (e: Throwable) {
                null
            }
        }else null
    }

    override fun getTag(): String {
        return tag
    }

    override fun shouldCache(): Boolean {
        return true
    }

    override fun getParams(): HashMap<String, String> {
        // Region, language and locale are added on top of the base parameters.
        val params = super.getParams()
        params.put("r","GLOBAL")
        params.put("l",LocaleHelper.language)
        params.put("loc",LocaleHelper.region)
        return params
    }

    override fun getBatchSize(): Int {
        return 32
    }
}
