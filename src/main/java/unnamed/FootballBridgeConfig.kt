package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The "football" bridge of a match page (FootballWebView.addFootballBridge): it names the client and its
 * version to the page and passes the page's requests on to errorHandler on the owner's main-thread scope
 * (the page view's lifecycle scope). Bets are taken while that scope is active, that is while the page's
 * view stands; the bets made through this bridge form its slip. The bridge is the lifecycle owner that
 * errorHandler is told of: resumed while the scope is active, destroyed once it ends.
 */
class FootballBridgeConfig(
    private val owner: LifecycleCoroutineScope,
    private val errorPage: String,
    private val appVersion: String?,
    private val errorHandler: ErrorHandlerAdapter,
) : DrawStyle2, LifecycleOwner {
    private val slip = mutableSetOf<String>()
    private val registry = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle
        get() = registry

    init {
        if (!owner.isActive) registry.currentState = Lifecycle.State.CREATED
        registry.currentState = if (owner.isActive) Lifecycle.State.RESUMED else Lifecycle.State.DESTROYED
        owner.coroutineContext[Job]?.invokeOnCompletion { registry.currentState = Lifecycle.State.DESTROYED }
    }

    override fun canMakeBet(): Boolean = owner.isActive

    override fun close() = post { errorHandler.other(this, "close", mutableMapOf()) }

    override fun containsBet(betJson: String): Boolean = synchronized(slip) { betJson in slip }

    override fun getClientName(): String = errorPage

    override fun getClientVersion(): String = appVersion.orEmpty()

    override fun makeBet(betJson: String, autoConfirm: Boolean) {
        synchronized(slip) { slip.add(betJson) }
        post { errorHandler.userFeedback(this, mutableMapOf("bet" to betJson, "auto_confirm" to autoConfirm)) }
    }

    override fun switchTab(pageId: String, extra: String) =
        post { errorHandler.other(this, pageId, mutableMapOf("extra" to extra)) }

    private fun post(block: () -> Unit) {
        owner.launch { block() }
    }
}
