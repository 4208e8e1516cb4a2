package unnamed

/**
 * The end of the home cache read: the sections go to the result handler; a failed read, or a cache
 * without games, drops the repository's cache and lets the handler load from the network.
 */
class CacheLoadCallback(private val repository: GameListRequest, private val handler: HomeCacheResultHandler) {
    fun onLoaded(sections: List<Any>) {
        if (sections.none { (it as? Pair<*, *>)?.first == 4 && !(it.second as? List<*>).isNullOrEmpty() }) {
            onFailed(IllegalStateException("empty home cache"))
            return
        }
        handler.onResult(sections)
    }

    fun onFailed(error: Throwable) {
        repository.clearCache()
        handler.onError(error)
    }
}
