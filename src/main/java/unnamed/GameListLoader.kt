package unnamed

/** Loads the home game list page by page and keeps every item loaded so far in items. */
class GameListLoader {
    val items = ArrayList<Any>()
    private val request = GameListRequest()

    /** A refresh drops the items held before; a load already running makes this call do nothing. */
    fun load(callback: DataLoader.LoaderListener<Any>, refresh: Boolean) {
        if (!request.loading.compareAndSet(false, true)) return
        request.execute(null, object : DataLoader.LoaderListener<Any> {
            override fun onSuccess(dataList: List<Any>?) {
                request.loading.set(false)
                val snapshot = synchronized(items) {
                    if (refresh) items.clear()
                    if (dataList != null) items.addAll(dataList)
                    items.toList()
                }
                callback.onSuccess(snapshot)
            }

            override fun onError(e: LoadError) {
                request.loading.set(false)
                callback.onError(e)
            }
        })
    }
}
