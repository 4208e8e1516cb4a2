/*
 * Keeps the publisher speed dials in a local table in step with the news backend, and serves them
 * back as PublisherInfo. syncPublishers fetches the publisher list with the news account's request
 * info and stores each publisher as a row ordered by its place in the reply. speedDialFlow watches
 * the table and maps each emitted list of rows back into PublisherInfo tagged with the speed dial
 * feedback origin. refreshPublisher loads the articles of one publisher and, on success, puts them
 * into the backend's top articles. Both network calls wait for the source loader's value first and
 * stop without it. CancellationException is rethrown; other failures are dropped in the sync or
 * returned in the refresh.
 */
package unnamed

import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The speed dial row of a publisher, placed after the rows already stored. */
fun PublisherInfo.toSpeedDialsEntity(): SpeedDialEntity =
    SpeedDialEntity(id, name, logoUrl ?: "", description, subscribers, posts, type, oscoreId, mediaDomain, Int.MAX_VALUE)

class SpeedDialsRepository(
    val backend: LazyProvider<NewsFeedBackend>,
    val publisherRepository: LazyProvider<NewsfeedProvider>,
    val speedDialDao: SpeedDialDao
) {
    // Built once from the DAO's observing flow; each collector of it collects that flow through
    // its own MappingCollector.
    val speedDialFlow =
        SpeedDialsFlow(speedDialDao.observeAll())

    suspend fun syncPublishers() {
        val speedDialsBackend = backend.get()

        // It waits for the news account; without one the sync ends silently and the stored speed dials stay unchanged.
        val requestInfo = speedDialsBackend.sourceLoader.awaitValue()
            ?: return

        // execute yields a Result; only the success branch touches the database.
        SyncRequest(
            speedDialsBackend.httpClient.client,
            requestInfo,
            null,
            RecommendationServices.defaultOptions,
        ).execute()
            .onSuccess { publishers ->

                val speedDialEntities = publishers.mapIndexed { index, publisher ->
                    SpeedDialEntity(
                        publisherId = publisher.id,
                        publisherName = publisher.name,
                        logo = publisher.logoUrl,
                        description = publisher.description,
                        subscribers = publisher.subscribers,
                        posts = publisher.posts,
                        type = publisher.type,
                        oscoreId = publisher.oscoreId,
                        domain = publisher.mediaDomain,
                        order = index,
                    )
                }.toList()

                // Rows keep the server order in order: the third publisher gets 2. Nothing is
                // written on failure, so old rows survive a failed sync.
                speedDialDao.insertAll(speedDialEntities)
            }
            // Cancellation is propagated, other failures are ignored
            .onFailure { if (it is CancellationException) throw it }
    }

    // @JvmName gives this function the JVM name requestSpeedDialArticles, so Java callers see that
    // name rather than refreshPublisher.
    @JvmName("requestSpeedDialArticles")
    suspend fun refreshPublisher(
        publisherId: String
    ) =
        backend.get().run {
            // Without request info, the call returns a failed Result with a "No settings"
            // exception and sends no request.
            val requestInfo = sourceLoader.awaitValue() ?: return@run kotlin.Result.failure(Exception("No settings"))

            // A missing feedback tracker throws IllegalStateException, which escapes to the caller
            // instead of landing in the returned Result.
            val eventReporter = httpClient.feedbackTracker ?: throw IllegalStateException()
            // Only NewsArticle items of the reply are kept; items of other types are filtered out.
            NewsCategoryRequest(
                eventReporter,
                RecommendationServices.defaultOptions,
                httpClient.client,
                requestInfo,
                publisherId,
            ).execute().map { it.filterIsInstance<NewsArticle>() }
        }.also { result ->
            result.onSuccess { backend.get().topArticles.run {
                // Removing the fetched articles before adding them back means an article already
                // held is not held a second time.
                removeAll(it)
                addAll(it)
            } }
            // Cancellation is rethrown even though it is also in the Result; every other failure
            // reaches the caller only inside the returned Result.
            result.onFailure { if (it is CancellationException) throw it }
        }

    // Each collect call collects the upstream once more, and every list of rows it emits is
    // forwarded as a list of PublisherInfo.
    class SpeedDialsFlow(val upstream: Flow<List<SpeedDialEntity>>) :
        Flow<List<PublisherInfo>> {

        override suspend fun collect(collector: FlowCollector<List<PublisherInfo>>) {
            upstream.collect(
                MappingCollector(collector)
            )
        }

        class MappingCollector(val downstream: FlowCollector<List<PublisherInfo>>) :
            FlowCollector<List<SpeedDialEntity>> {

            override suspend fun emit(value: List<SpeedDialEntity>) {
                // Fields the table does not hold are filled with fixed values, so the empty
                // string, the nulls, 0L and true are the same for every row.
                val convertedData = value.map {
                    PublisherInfo(
                        it.publisherId,
                        it.publisherName,
                        it.logo,
                        "",
                        it.description,
                        null,
                        0L,
                        it.subscribers,
                        it.posts,
                        it.type,
                        null,
                        true,
                        null,
                        null,
                        null,
                        it.oscoreId,
                        it.domain,
                    ).apply {
                        // Every mapped publisher carries the speed dial origin in its feedback
                        // info.
                        feedbackInfo.origin = FeedbackOrigin.PUBLISHER_SPEED_DIALS
                    }
                }

                // One list is emitted per upstream list, in the same order; an empty table yields
                // an empty list.
                downstream.emit(convertedData)
            }
        }
    }
}
