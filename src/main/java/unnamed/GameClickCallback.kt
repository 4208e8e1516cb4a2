package unnamed

import com.fenririx.play.home.GameItem

/**
 * Hands a click on a game of a nested list (such as the history row) on to the home adapter's
 * click listener.
 */
class GameClickCallback(private val adapter: HomeGameAdapter) : (GameItem) -> Unit {
    override fun invoke(item: GameItem) {
        adapter.onItemClickListener?.invoke(item)
    }
}
