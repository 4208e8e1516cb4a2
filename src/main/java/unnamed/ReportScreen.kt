package unnamed

/** The football screen a report comes from, by its report code. */
enum class ReportScreen(val code: String) {
    /** The main events (favourites) view. */
    MEV("mev")
}
