package unnamed

/** The publisher speed-dial page with its view model, as listenParentState and its collectors read it. */
abstract class SpeedDialPageFragment : SpeedDialPage() {
    abstract val viewModel: SpeedDialPageViewModel
}
