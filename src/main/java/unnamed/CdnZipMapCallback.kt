package unnamed

import android.util.Log
import com.fenririx.accelerator.cdnCache.CdnZipMap

/** Hands the CDN zip map of a CdnZipMapRequest to its listener. */
class CdnZipMapCallback(private val listener: CdnZipMapListener) : DataLoader.LoaderListener<CdnZipMap> {
    override fun onSuccess(dataList: List<CdnZipMap>?) {
        dataList?.firstOrNull()?.let { listener.onLoaded(it) }
    }

    override fun onError(e: LoadError) {
        Log.w("CdnZipMapCallback", "CDN zip map not loaded", e)
    }
}
