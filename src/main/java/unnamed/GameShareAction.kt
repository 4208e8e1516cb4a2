package unnamed

class GameShareAction(
    private val fragment: HomeFragment,
    private val item: GameDialogParams
) : Function1<GameDialogParams, Unit> {

    /**
     * Shares the item given at construction; the params passed in are not read.
     */
    override fun invoke(params: GameDialogParams) {
        val requireContext = this.fragment.requireContext()
        val gameItem = this.item.item
        SearchCountryController.share(requireContext, gameItem, this.fragment.shareViewModel)
    }
}
