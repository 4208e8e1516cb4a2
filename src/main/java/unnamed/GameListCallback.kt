package unnamed

/** Hands the loaded home game list, or its failure, to the game center view model. */
class GameListCallback(private val viewModel: GameCenterViewModel) : DataLoader.LoaderListener<Any> {
    override fun onSuccess(dataList: List<Any>?) {
        viewModel.isRefreshing.set(false)
        viewModel.hasLoadedOnce.set(true)
        // HomeFragment reuses the cached list for two hours after this stamp.
        GamesSdkPrefs.prefs.edit().putLong("data_refreshed_time", System.currentTimeMillis()).apply()
        viewModel.homeItems.postValue(dataList)
        viewModel.loadState.postValue(true)
    }

    override fun onError(e: LoadError) {
        viewModel.isRefreshing.set(false)
        viewModel.loadState.postValue(false)
        viewModel.errorState.postValue(true)
    }
}
