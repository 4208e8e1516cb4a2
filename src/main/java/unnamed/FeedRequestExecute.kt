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
