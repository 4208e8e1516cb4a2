package unnamed

public class NotificationHistoriesViewModel(repository: NotificationHistoryRepository) : androidx.lifecycle.ViewModel() {

    /**
     * Holds EmptyItems until the repository's histories first emit, shared within this view
     * model's scope.
     */
    val state: FlowState = DataFlows.stateIn(MappingFlow(repository.histories), ViewModelScopes.scope(this), SharingStrategy.factory.create(), EmptyItems.instance)
}
