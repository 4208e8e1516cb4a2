/*
 * Suspends for one second inside the given coroutine scope, then asks the shake-win manager's
 * repository provider for a shakes refresh.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountDownFinishedJob(
    val repository: ShakeWinEntryPointButtonRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        repository.shakeWinManager.repositoryProvider.get().requestShakesRefresh()
    }
}
