package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.App
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * State of a team page: the team (the page's "team" argument), whether the user follows it (null
 * until known) and a running load.
 */
class FootballTeamViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @JvmField
    val team: Team = savedStateHandle.get<Team>("team") ?: throw IllegalArgumentException("Required argument \"team\" is missing")

    private val _followed = MutableStateFlow<Boolean?>(null)
    val followed: StateFlow<Boolean?> = _followed

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    init {
        viewModelScope.launch { reload() }
    }

    /** Asks the football service again whether the team is followed. */
    suspend fun reload() {
        _loading.value = true
        try {
            _followed.value = suspendCancellableCoroutine { cont ->
                App.apexFootballService().checkSubscription(team.id, true) { value: Any? ->
                    if (cont.isActive) cont.resume(value as Boolean)
                    Unit
                }
            }
        } finally {
            _loading.value = false
        }
    }
}
