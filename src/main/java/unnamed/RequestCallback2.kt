package unnamed

import android.util.Log

/** Hands the text of a ParserConfigRequest to its listener (the parser config's CdnZipMapCallback). */
class RequestCallback2(private val listener: ParserConfigListener) : DataLoader.LoaderListener<String> {
    override fun onSuccess(dataList: List<String>?) {
        dataList?.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { listener.onLoaded(it) }
    }

    override fun onError(e: LoadError) {
        Log.w("RequestCallback2", "Game parser config not loaded", e)
    }
}
