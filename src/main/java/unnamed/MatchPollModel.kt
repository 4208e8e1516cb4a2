/*
 * Immutable data for one match poll: three options, vote count, closed flag, title and the user's
 * choice.
 */
package unnamed

data class MatchPollModel(
    val matchId: Long,
    val ruleId: Int,
    val firstOption: MatchOption,
    val secondOption: MatchOption,
    val thirdOption: MatchOption,
    val votes: Int,
    val closed: Boolean,
    val title: String?,
    val userChoice: UserChoice,
)
