/*
 * Holds a tournament's id, logo URL and name; the season may be omitted and then defaults to
 * empty.
 */
package unnamed

data class Tournament2(
    val id: Long,
    val logoUrl: String,
    val name: String,
    val season: String = "",
)
