package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block launched by NativeMatchViewModel's refresh; reloads the match through the repository.
 */
class NativeMatchRefreshCoroutine(val viewModel: NativeMatchViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // The provider is asked for an api on every run, before the refresh task is built.
        val api = repository.apiProvider.get()
        CoroutineLauncher2.run(MatchRefreshTask(api, repository, viewModel.matchId))
    }
}
