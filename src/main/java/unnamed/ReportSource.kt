package unnamed

/** Where a football report comes from, sent along with what it reports. */
enum class ReportSource(val key: String) {
    OTHER("other")
}
