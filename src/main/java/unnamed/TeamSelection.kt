package unnamed

/** Whether a team is among the teams the user picked on an onboarding team list. */
enum class TeamSelection {
    SELECTED,
    NOT_SELECTED;

    companion object {
        /** The state of a team given the ids of the picked teams, a list (a state flow's value; none picked when null). */
        @JvmStatic
        fun of(teamId: Long, selectedIds: Any?): TeamSelection =
            if (selectedIds is List<*> && selectedIds.contains(teamId)) SELECTED else NOT_SELECTED
    }
}
