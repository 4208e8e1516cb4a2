/*
 * Groups the match, user, language, country and question identifiers into one value.
 */
package unnamed

data class PollVoteParameters(
    val matchId: Long,
    val userId: String,
    val language: String,
    val country: String,
    val questionId: String,
)
