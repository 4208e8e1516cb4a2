package unnamed

/** One odd a user can pick on a match: a win/draw/lose outcome or an over/under line. */
sealed class BettingOddSelection {
    abstract val betId: Int
    abstract val oddId: String
    abstract val name: String
    abstract val value: Float
    abstract val delta: Float
    abstract val handicapSpread: Float?
    abstract val jumpUrl: String

    /** The text shown for this odd. */
    open val label: String
        get() = name

    /** The name reported for this odd, given the two teams of the match. */
    open fun resolveName(homeTeamName: String, awayTeamName: String): String = name
}
