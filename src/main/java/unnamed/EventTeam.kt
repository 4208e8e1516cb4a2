package unnamed

/** The side of a match a timeline event belongs to. */
enum class EventTeam {
    HOME,
    AWAY,
}
