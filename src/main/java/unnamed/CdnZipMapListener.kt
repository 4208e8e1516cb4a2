package unnamed

import com.fenririx.accelerator.cdnCache.AccConfig
import com.fenririx.accelerator.cdnCache.CdnZipMap
import com.google.gson.Gson

/** Keeps the accelerator config of a fetched CDN zip map, in memory and under ACC_CONFIG for later starts. */
object CdnZipMapListener {
    fun onLoaded(map: CdnZipMap) {
        AccConfig.accConfigData = map.accConfig
        GamesSdkPrefs.prefs.edit().putString("ACC_CONFIG", Gson().toJson(map.accConfig)).apply()
    }
}
