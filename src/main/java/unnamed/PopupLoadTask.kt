package unnamed

import com.fenririx.play.home.GameItem
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads the one game of the home popup and hands it (or null on failure) to the callback. */
class PopupLoadTask(
    private val callback: PopupReadyCallback,
    private val loader: PopupLoader
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = RankPopupLoader(1)
        val game = try {
            suspendCancellableCoroutine<GameItem?> { cont ->
                cont.invokeOnCancellation { request.resultCache.clear() }
                request.load(object : DataLoader.LoaderListener<GameItem> {
                    override fun onSuccess(dataList: List<GameItem>?) {
                        if (cont.isActive) cont.resume(dataList?.firstOrNull())
                    }

                    override fun onError(e: LoadError) {
                        if (cont.isActive) cont.resume(null)
                    }
                })
            }
        } finally {
            loader.jobs.remove(scope.coroutineContext[Job])
        }
        callback.invoke(game)
    }
}
