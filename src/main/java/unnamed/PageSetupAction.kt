package unnamed

/** Opens [page] in the football tab's embedded football screens; kept as pending while the tab has none yet. */
class PageSetupAction(private val fragment: FootballTabFragment, private val page: FootballPage) : () -> Unit {
    override fun invoke() {
        val nav = fragment.scoresFragment
        if (nav != null) {
            fragment.apexFootball.navigateEmbeddedFragment(nav, page)
        } else {
            fragment.pendingPage = page
        }
    }
}
