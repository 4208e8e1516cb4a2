package unnamed

import com.fenririx.play.home.GameItem

/** Posts the cached home sections to the view model (4 games, 8 ranking as shortcut games, 16 banner), or reloads on failure. */
class HomeCacheResultHandler(private val viewModel: GameCenterViewModel) {
    fun onResult(sections: List<Any>) {
        for (section in sections) {
            val pair = section as? Pair<*, *> ?: continue
            val games = (pair.second as? List<*>)?.filterIsInstance<GameItem>() ?: continue
            when (pair.first) {
                4 -> viewModel.homeItems.value = games
                8 -> viewModel.shortcutData.value = games
                16 -> viewModel.bannerData.value = games
            }
        }
        viewModel.hasLoadedOnce.set(true)
        viewModel.loadState.value = true
    }

    fun onError(error: Throwable) {
        viewModel.onPullRefresh()
    }
}
