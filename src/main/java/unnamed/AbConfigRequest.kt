/*
 * Builds the request for the ABConfigData config. It adds region, language, locale and a new hex
 * trace id to the base parameters on every buildParams call. It targets the provider's base URL
 * with a fixed method path and parses the JSON reply with Gson.
 */
package unnamed

import com.fenririx.play.firebase.ABConfigData

class AbConfigRequest : AbstractDataRequest<ABConfigData>() {
    override fun getType(): Int = 32

    override fun getName(): String = "ab_config"

    override fun buildParams(): HashMap<String, String> {
        return super.buildParams().apply {
            put("r", "GLOBAL")
            put("l", LocaleHelper.language)
            put("loc", LocaleHelper.region)
            put("traceId", IdGenerators.HexIdGenerator.generateId())
        }
    }

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/ab/config"

    /**
     * A null or empty reply yields null, and so does JSON that Gson cannot parse. Otherwise the
     * result is a one-element list holding the parsed data.
     */
    override fun parse(strResult: String?): Any? {
        return if (!strResult.isNullOrEmpty()) {
            try {
                val data = com.google.gson.Gson().fromJson(strResult, ABConfigData::class.java)
                ArrayUtils.arrayListOf(arrayOf(data))
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
