package unnamed

/**
 * The ad settings of one scores list: the ad items it shows now, which a new list of the same scores
 * takes again where they still fit (same space, position and ad content), so a refresh keeps its ads.
 */
class ScoresSettings(private val shownItems: () -> List<Any>) {
    fun adConfig(): ArrayList<AdItem> = ArrayList(shownItems().filterIsInstance<AdItem>())
}
