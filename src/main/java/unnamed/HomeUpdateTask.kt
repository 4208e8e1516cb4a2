package unnamed

/** Reloads the games of the home page's view model (ListenerDispatcher.refreshHome). */
class HomeUpdateTask(private val viewModel: GameCenterViewModel) : Runnable {
    override fun run() {
        viewModel.loadGames()
    }
}
