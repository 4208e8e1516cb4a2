package unnamed

/** Whether a team is among the teams the user picked on an onboarding team list. */
enum class TeamSelection {
    SELECTED,
    NOT_SELECTED;

    companion object {
        /** The state of a team given the ids of the picked teams (none picked when null). */
        @JvmStatic
        fun of(teamId: Long, selectedIds: List<*>?): TeamSelection =
            if (selectedIds != null && selectedIds.contains(teamId)) SELECTED else NOT_SELECTED
    }
}
