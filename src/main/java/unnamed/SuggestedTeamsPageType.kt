package unnamed

/** The lists of suggested teams offered when choosing teams to follow; the name is the page id. */
enum class SuggestedTeamsPageType {
    CLUBS,
    NATIONAL_TEAMS,
}
