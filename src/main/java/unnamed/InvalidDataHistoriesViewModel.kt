/*
 * Exposes the repository's push histories as a StateFlow, wrapping each entry in a
 * NotificationHistoryItem.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class InvalidDataHistoriesViewModel(repository: PushHistoryRepository) : androidx.lifecycle.ViewModel() {
    /**
     * Eager sharing starts collecting in viewModelScope as soon as the view model exists, so the
     * value is an empty list until the first emission.
     */
    val historyState: StateFlow<List<NotificationHistoryItem>> = repository.histories
        .map { list ->
            list.map { NotificationHistoryItem(it) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
