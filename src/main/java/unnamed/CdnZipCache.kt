package unnamed

import com.fenririx.accelerator.cdnCache.AccZipDatabase

/** The accelerator's store of downloaded game packages, read from AccZipDatabase. Call off the main thread. */
class CdnZipCache private constructor(private val dao: ZipDao) {

    fun findZipData(gameId: String): WebViewConfig? = if (gameId.isEmpty()) null else dao.findByGameId(gameId)

    fun save(config: WebViewConfig) = dao.update(config)

    companion object {
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CdnZipCache(AccZipDatabase.databaseLazy.value.zipDao) }

        @JvmStatic
        fun getInstance(): CdnZipCache = sharedInstance
    }
}
