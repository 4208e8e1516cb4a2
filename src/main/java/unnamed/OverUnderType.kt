package unnamed

/** The side of an over/under goals line. */
enum class OverUnderType {
    OVER,
    UNDER,
}
