package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Sends the feed request and suspends until its parsed items, or its failure, come back. */
suspend fun FeedRequest.execute(): kotlin.Result<List<*>> = awaitFeedItems(this)

internal suspend fun awaitFeedItems(request: FeedRequest): kotlin.Result<List<*>> =
    suspendCancellableCoroutine { continuation ->
        request.load(object : FeedRequest.Listener {
            override fun onSuccess(request: FeedRequest, articles: List<*>, response: HttpResponse, loadMoreInfo: LoadMoreInfo?) {
                continuation.resume(kotlin.Result.success(articles))
            }

            override fun onFailure(request: FeedRequest) {
                continuation.resume(kotlin.Result.failure(IOException("Feed request failed")))
            }
        }, null)
    }

/** Suspends until the source's next load: its value, or null when that load fails. */
suspend fun <T> LazyValue2.Source<T>.awaitValue(): T? =
    suspendCancellableCoroutine { continuation ->
        addObserver(object : LoadCallback<T> {
            override fun onLoaded(data: T?) {
                if (continuation.isActive) continuation.resume(data)
            }

            override fun onFailed() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
