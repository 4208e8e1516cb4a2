package unnamed

/** State of a football match as the scores service reports it. */
enum class MatchStatus {
    Pending,
    Ongoing,
    Ended,
    Postponed,
    Cancelled,
    Interrupted;

    /** In play: started and not over (an interrupted match resumes). */
    fun isLive(): Boolean = this == Ongoing || this == Interrupted

    /** Still to be played or in play, so its score can change. */
    fun isActive(): Boolean = this == Pending || isLive()
}
