package unnamed

import android.net.Uri
import com.opera.android.news.newsfeed.PublisherInfo

/** Fetches the publishers of the speed-dial row, in the server's order (GUESS: path v1/news/speed_dials). */
class SyncRequest(
    client: ResultCallback,
    requestInfo: CachedRequest,
    tracker: FeedbackTracker?,
    options: ContentRef?,
) : FeedRequest(tracker, options, client, requestInfo, false, false) {

    override fun appendQueryParams(builder: Uri.Builder) {
        super.appendQueryParams(builder)
        builder.appendEncodedPath("v1/news/speed_dials")
    }

    override fun parseResponse(parser: JsonParser, jsonString: String): List<PublisherInfo> =
        parser.entries.map { PublisherInfo.fromJson(it.json) }

    /** Sends the request; the publishers, or the failure, come back as a Result. */
    suspend fun execute(): kotlin.Result<List<PublisherInfo>> =
        awaitFeedItems(this).map { it.filterIsInstance<PublisherInfo>() }
}
