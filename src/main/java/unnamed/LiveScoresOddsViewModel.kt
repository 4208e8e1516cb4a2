package unnamed

/** The odds model of a live scores page: picks and drops go to the app's football service. */
interface LiveScoresOddsViewModel {
    val apexFootball: ApexFootballService
}
