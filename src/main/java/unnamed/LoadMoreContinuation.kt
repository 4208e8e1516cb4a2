package unnamed

import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard

class LoadMoreContinuation(
    private val viewModel: FeedSourceViewModel,
    private val loadingCallback: Consumer2<Boolean>?,
) {
    suspend fun run() {
        val result = viewModel.repository
            .fetchPublishers(viewModel.category.id(), viewModel.page)
        // A failed fetch leaves the items and the page unchanged.
        if (ResultWrapper.exceptionOrNull(result) == null) {
            @Suppress("UNCHECKED_CAST")
            val publishers = result as List<PublisherInfo>
            val backend = viewModel.backend
            val origin = FeedbackOrigin.EDIT_FEED_SOURCES
            val source = PublisherCard.CardSource.EDIT_FEED_SOURCE

            val items = publishers.map { publisher ->
                val copy = PublisherInfo.copyKeepingFeedback(publisher, true)
                copy.feedbackInfo.origin = origin
                PublisherCard(copy, null, backend, source)
            }

            val state = viewModel.items
            // If no new publisher is left, the items stay the same and the page is not advanced, so the
            // next call fetches the same page again.
            val models = items.minus(state.value.toSet())
            val somethingChanged = models.isNotEmpty()
            if (somethingChanged) {
                state.updateState(
                    null,
                    state.value + models
                )
                viewModel.page++
            }
            // The callback gets true only when the list actually changed.
            loadingCallback?.accept(somethingChanged)
        }
        // A result holding an exception reports false to the callback.
        if (ResultWrapper.exceptionOrNull(result) != null) {
            loadingCallback?.accept(false)
        }
    }
}
