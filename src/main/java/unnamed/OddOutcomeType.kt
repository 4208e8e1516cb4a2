package unnamed

/** The outcome a win/draw/lose odd is on. */
enum class OddOutcomeType {
    HOME,
    DRAW,
    AWAY,
}
