package unnamed

/** A football screen holding its team actions model (MatchActionsViewModel) lazily, in viewModel. */
interface TeamSubscriptionScreen {
    val viewModel: Lazy<*>
}
