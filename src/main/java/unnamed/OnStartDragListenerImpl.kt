package unnamed

/** The home list's load-more listener: asks the game loader for the next page, keeping the games loaded so far. */
class OnStartDragListenerImpl(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.homeViewModel
        viewModel.gameLoader.load(GameListCallback(viewModel), false)
    }
}
