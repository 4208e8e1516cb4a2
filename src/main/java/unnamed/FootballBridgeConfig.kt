package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The "football" bridge of a match page (FootballWebView.addFootballBridge): it names the client and its
 * version to the page and passes the page's requests on to errorHandler on the owner's main-thread scope.
 * Bets are taken while the owner is at least started (they run on its scope); the bets made through
 * this bridge form its slip.
 */
class FootballBridgeConfig(
    private val owner: LifecycleOwner,
    private val errorPage: String,
    private val appVersion: String?,
    private val errorHandler: ErrorHandlerAdapter,
) : DrawStyle2 {
    private val slip = mutableSetOf<String>()

    override fun canMakeBet(): Boolean = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun close() = post { errorHandler.other(owner, "close", mutableMapOf()) }

    override fun containsBet(betJson: String): Boolean = synchronized(slip) { betJson in slip }

    override fun getClientName(): String = errorPage

    override fun getClientVersion(): String = appVersion.orEmpty()

    override fun makeBet(betJson: String, autoConfirm: Boolean) {
        synchronized(slip) { slip.add(betJson) }
        post { errorHandler.userFeedback(owner, mutableMapOf("bet" to betJson, "auto_confirm" to autoConfirm)) }
    }

    override fun switchTab(pageId: String, extra: String) =
        post { errorHandler.other(owner, pageId, mutableMapOf("extra" to extra)) }

    private fun post(block: () -> Unit) {
        owner.lifecycleScope.launch { block() }
    }
}
