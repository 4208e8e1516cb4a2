package unnamed

/**
 * The match list of a scores page, as the page's setup (setupScoresPage) reaches it: it restores the list's
 * scroll position on the page of the selected date.
 */
interface MatchListController {
    fun restoreScrollPosition(restore: Boolean)
}
