package unnamed

/** Asked to show the match page tab with the given page id, with that tab's parameters (MultiCallbackListener). */
interface PageOpener {
    fun invoke(pageId: String, tabParams: String?)
}
