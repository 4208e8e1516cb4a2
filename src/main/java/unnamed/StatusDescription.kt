package unnamed

/** The phase a match is in, shown next to its clock. */
enum class StatusDescription {
    NotStarted,
    FirstHalf,
    HalfTime,
    SecondHalf,
    ExtraTime,
    Penalties,
    Ended,
}
