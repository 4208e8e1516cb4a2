package unnamed

import androidx.lifecycle.Observer

/** A raised refresh trigger reloads the home games once and lowers the trigger again. */
class RefreshTriggerObserver(private val fragment: HomeFragment, private val viewModel: GameCenterViewModel) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true || !fragment.isResumed) return
        viewModel.refreshTrigger.value = false
        fragment.mainViewModel.gamesLoading = true
        viewModel.onPullRefresh()
    }
}
