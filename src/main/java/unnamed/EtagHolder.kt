/*
 * Holds a cached response body together with its ETag key, ETag value and maximum cache age.
 */
package unnamed

internal data class EtagHolder(
    val etagKey: String,
    val cacheMaxAge: Int,
    val etagValue: String,
    val responseBody: String,
)
