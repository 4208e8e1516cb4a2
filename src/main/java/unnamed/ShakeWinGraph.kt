package unnamed

import android.content.Context
import com.opera.shakewin.ShakeWinConfig
import com.opera.shakewin.ShakeWinDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** Where the Shake & Win module loads from: the host's config and the frontend URL it names. */
class ShakeWinApiConfig(val context: Context, val config: ShakeWinConfig) {
    val frontendUrl: String? get() = config.frontendUrl
}

/** Builds the HTTP client the module's requests go through. */
class ShakeWinNetworkModule {
    fun httpClient(apiConfig: ShakeWinApiConfig): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

/** Builds the module's view model. */
class ShakeWinUiModule {
    fun viewModel(notifications: ShakeWinNotifier, shakes: ValueProvider<ShakesRepository>): ShakeWinViewModel =
        ShakeWinViewModel(notifications, shakes)
}

/** One Shake & Win session: started once, it checks that the frontend answers; [available] holds the result. */
class ShakeWinSession(
    val scope: CoroutineScope,
    val apiConfig: ShakeWinApiConfig,
    val client: OkHttpClient,
    val delegate: ShakeWinDelegate,
) {
    val available = MutableStateFlow<Boolean?>(null)

    suspend fun start() {
        val url = apiConfig.frontendUrl
        if (url.isNullOrEmpty()) {
            available.value = false
            return
        }
        available.value = withContext(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                delegate.reportHandler.report(e)
                false
            }
        }
    }
}

class ShakeWinSessionHolder(val session: ShakeWinSession)

/** Starts the session; launched in the session's own scope. */
class SessionStartTask(val session: ShakeWinSession, val completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { session.start() }.startCoroutineUninterceptedOrReturn(continuation)
}

private var shakeWinComponent: com.opera.shakewin.ShakeWinComponent? = null

/** The Shake & Win graph, set once by ProvidingFunction (kept here so ContextResources needs no Shake & Win types). */
var ContextResources.component: com.opera.shakewin.ShakeWinComponent
    get() = checkNotNull(shakeWinComponent)
    set(value) {
        shakeWinComponent = value
    }
