package unnamed

class GameShareAction(
    private val fragment: HomeFragment,
    private val item: GameDialogParams
) : Function1<GameDialogParams, Unit> {

    /**
     * Opens the game of the item given at construction on the game page; the params passed in are
     * not read.
     */
    override fun invoke(params: GameDialogParams) {
        val requireContext = this.fragment.requireContext()
        val gameItem = this.item.item ?: return
        GameLauncher.openGame(requireContext, gameItem, this.fragment.shareViewModel)
    }
}
