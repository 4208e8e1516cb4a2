/*
 * Fetches the signed-in user's free shake status on mainScope and publishes it through a shared
 * flow. The flow replays the latest update to each new collector. Every getShakes call starts a
 * refresh before returning the flow.
 */
package unnamed

import com.opera.shakewin.ShakeWin
import com.opera.shakewin.utils.ShakeWinApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class ShakesRepositoryImpl(
    val shakeWinApiProvider: ShakeWinApiProvider,
    val mainScope: CoroutineScope,
    val appSignIn: ShakeWin.AppSignIn,
) : ShakesRepository {

    val shakesFlow: MutableSharedFlow<ShakesUpdate> by lazy {
        MutableSharedFlow(replay = 1)
    }

    override fun requestShakesRefresh() {
        // When signed out, no request is made, so collectors keep whatever was last emitted, or
        // get nothing.
        if (!appSignIn.isSignedIn()) return

        mainScope.launch {
            try {
                val response = shakeWinApiProvider.getService(ShakeApi::class.java)?.fetchShakeStatus()
                // A null service, a failed response or a missing result emits nothing. Only a
                // thrown exception emits the reset: zero shakes used and no next date.
                if (response != null && response.isSuccessful) {
                    response.body()?.result?.let { data ->
                        shakesFlow.emit(ShakesUpdate(freeShakesUsed = data.usedFreeShakes, nextFreeShakeDate = data.nextFreeShakeDate))
                    }
                }
            } catch (e: Exception) {
                // Any failure resets the shakes state
                shakesFlow.emit(ShakesUpdate(freeShakesUsed = 0, nextFreeShakeDate = null))
            }
        }
    }

    override fun getShakes(): Flow<ShakesUpdate> {
        requestShakesRefresh()
        return shakesFlow.asSharedFlow()
    }
}
