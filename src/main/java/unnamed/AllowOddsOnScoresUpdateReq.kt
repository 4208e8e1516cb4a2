package unnamed

/** A request to store whether odds show on the scores page. */
class AllowOddsOnScoresUpdateReq(val allowOddsOnScores: Boolean, val extra: Any?)
