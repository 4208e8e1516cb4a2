package unnamed

import com.fenririx.accelerator.cdnCache.CdnZipMap

/** Fetches the map of game zips the CDN cache serves, with its accelerator config. */
class CdnZipMapRequest : AbstractDataRequest<CdnZipMap>() {
    override fun getType(): Int = 32

    override fun getName(): String = "cdn_zip_map"

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/cdn/zipMap"

    // Null, empty or unparsable data gives null.
    override fun parse(data: String?): Any? = AbstractDataRequest.parseJsonItem(data, CdnZipMap::class.java)
}
