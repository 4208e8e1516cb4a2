package unnamed

/** Takes the interactions a football page reports through its "football_report" bridge. */
fun interface JsReporter {
    fun report(interactionName: String)
}
