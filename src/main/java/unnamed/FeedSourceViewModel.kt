package unnamed

import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard

/**
 * The model of a category's publisher list in the feed sources editor (LoadMoreContinuation): the publishers come
 * page by page from [repository], and [items] holds their cards; [page] is the next page to fetch.
 */
abstract class FeedSourceViewModel {
    abstract val repository: Repository
    abstract val category: Category
    abstract var page: Int
    abstract val backend: NewsFeedBackend
    abstract val items: Items

    interface Repository {
        /** One page of the category's publishers, a List<PublisherInfo>, or the failure's Result value. */
        suspend fun fetchPublishers(categoryId: String, page: Int): Any
    }

    interface Category {
        fun id(): String
    }

    /** The shown cards; updateState replaces them. */
    interface Items {
        val value: List<PublisherCard>

        fun updateState(reason: Any?, value: List<PublisherCard>)
    }
}
