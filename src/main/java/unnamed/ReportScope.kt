package unnamed

/** What a football page report is about, sent along with the page's name and tab. */
enum class ReportScope(val key: String) {
    COMPETITION("competition"),
    TEAM("team"),
    MATCH("match")
}
