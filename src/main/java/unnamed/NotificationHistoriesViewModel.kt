package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

public class NotificationHistoriesViewModel(repository: NotificationHistoryRepository) : androidx.lifecycle.ViewModel() {

    /**
     * Holds an empty list until the repository's histories first emit, shared within this view
     * model's scope.
     */
    val state: FlowState = FlowState(MappingFlow(repository.histories).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList()))
}
