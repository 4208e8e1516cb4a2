package unnamed

/** Where a saved bet was placed from: the scores page or the tips page. */
enum class BetOrigin {
    Scores,
    Tips
}
