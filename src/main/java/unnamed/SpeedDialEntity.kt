package unnamed

import com.opera.android.news.newsfeed.PublisherType

/**
 * One row of the speed_dials table: a publisher pinned to the speed dial row, in display order.
 */
data class SpeedDialEntity(
    val publisherId: String,
    val publisherName: String,
    val logo: String,
    val description: String?,
    val subscribers: Int,
    val posts: Int,
    val type: PublisherType,
    val oscoreId: Long?,
    val domain: String?,
    val order: Int,
)
