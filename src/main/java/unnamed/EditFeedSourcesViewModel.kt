/*
 * Backs a screen for editing media news sources. On creation it refreshes the media publisher feed
 * and loads publisher categories into categoriesState, while publisherCountFlow counts the
 * followed media publishers. Text written to searchQueryState is debounced in init and passed to
 * searchPublishers, which fills searchResultsState with PublisherCard items; searchJob lets each
 * newer query cancel the pending one.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.opera.android.editfeed.model.EditFeedSourceCategory
import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditFeedSourcesViewModel(
    private val backend: NewsFeedBackend,
    private val publisherRepository: NewsfeedProvider,
) : androidx.lifecycle.ViewModel() {
    private val categoriesState = MutableStateFlow<List<EditFeedSourceCategory>>(emptyList())
    val categoriesLiveData: StateFlow<List<EditFeedSourceCategory>> = categoriesState.asStateFlow()

    val publisherCountFlow: Flow<Int> = publisherRepository.observeFollowingPublishers(PublisherType.MEDIA)
        .map { it.size }

    val searchQueryState = MutableStateFlow("")
    val searchResultsState = MutableStateFlow<List<PublisherCard>>(emptyList())
    val searchResultsLiveData: StateFlow<List<PublisherCard>> = searchResultsState.asStateFlow()

    private var searchJob: Job? = null

    init {
        backend.getPublisherFeed(PublisherType.MEDIA).update(null, false, FeedbackOrigin.EDIT_FEED_SOURCES)
        viewModelScope.launch {
            // A failed load becomes an empty list. Only sections whose type is
            // sub_category_publishers and that are SubCategorySection become categories, each
            // keeping the non-null publishers of its PublisherArticle items.
            publisherRepository.loadCategories().getOrNull().orEmpty()
                .filter { it.type == "sub_category_publishers" }
                .filterIsInstance<SubCategorySection>()
                .map { section ->
                    EditFeedSourceCategory.NormalCategory(
                        section.groupId,
                        section.title,
                        section.articles.filterIsInstance<PublisherArticle>().mapNotNullTo(ArrayList()) { it.publisher }
                    )
                }.let { normalCategories ->
                    categoriesState.value = if (normalCategories.isNotEmpty())
                        // The following category is appended last, and only when at least one
                        // normal category exists, so a failed or empty load leaves the list empty.
                        normalCategories + listOf(EditFeedSourceCategory.FollowingCategory())
                    else
                        normalCategories
                }
        }

        // debounce search query
        searchQueryState
            .onEach { query ->
                searchJob?.cancel()
                // A blank query clears the results at once, and because the pending job was
                // cancelled just above, a late search cannot refill them.
                if (query.isBlank()) {
                    searchResultsState.value = emptyList()
                } else {
                    searchJob = viewModelScope.launch {
                        // Each new query cancels this job, so only a query left unchanged for 300
                        // ms reaches the search; typing "a", "ab", "abc" quickly searches only
                        // "abc".
                        delay(300)
                        searchPublishers(query)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * On failure getOrNull yields null and the let is skipped, so the previous results stay shown.
     */
    private suspend fun searchPublishers(query: String) {
        publisherRepository.searchPublishers(query, PublisherType.MEDIA)
            .getOrNull()
            ?.mapNotNull { it.publisher }
            ?.let { publishers ->
                searchResultsState.value = publishers.map { info ->
                    val publisher = PublisherInfo.copyKeepingFeedback(info, true)
                    // The origin is set on the object returned by copyKeepingFeedback, not on
                    // info, before that object is wrapped in a card.
                    publisher.feedbackInfo.origin = FeedbackOrigin.EDIT_FEED_SOURCES
                    PublisherCard(publisher, null, backend, PublisherCard.CardSource.EDIT_FEED_SOURCE)
                }
            }
    }
}
