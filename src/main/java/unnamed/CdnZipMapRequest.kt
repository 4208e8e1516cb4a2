package unnamed

import com.fenririx.accelerator.cdnCache.CdnZipMap
import com.google.gson.Gson

/** Fetches the map of game zips the CDN cache serves, with its accelerator config. */
class CdnZipMapRequest : AbstractDataRequest<CdnZipMap>() {
    override fun getType(): Int = 32

    override fun getName(): String = "cdn_zip_map"

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/cdn/zipMap"

    override fun parse(data: String?): Any? {
        // Null, empty or unparsable data gives null.
        if (data.isNullOrEmpty()) return null
        return try {
            listOf(Gson().fromJson(data, CdnZipMap::class.java))
        } catch (e: Exception) {
            null
        }
    }
}
