package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The ad popup's background load: runs the fetcher, then drops its job from the loader. */
class LoadBlock(
    private val fetcher: AdDataFetcher,
    private val loader: PopupLoader
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fetcher.fetch()
        } finally {
            loader.jobs.remove(scope.coroutineContext[Job])
        }
    }
}
