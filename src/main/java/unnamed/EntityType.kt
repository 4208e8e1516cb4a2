package unnamed

/** The kinds of football entity an action can be about. */
enum class EntityType {
    TEAM,
    TOURNAMENT,
    MATCH
}
