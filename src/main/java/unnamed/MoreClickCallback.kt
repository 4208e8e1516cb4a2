package unnamed

import com.fenririx.play.home.GameItem

/** The "more" link of a games home section (kind 0): loads the next page of games into the list. */
class MoreClickCallback(private val fragment: HomeFragment, private val kind: Int) : (GameItem) -> Unit {
    override fun invoke(section: GameItem) {
        if (kind != 0) return
        val viewModel = fragment.homeViewModel
        viewModel.gameLoader.load(GameListCallback(viewModel), false)
    }
}
