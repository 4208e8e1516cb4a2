package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Process-wide scope for background work (tracking, shortcut publishing) that outlives a screen. */
object IoScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + IoDispatcher.dispatcher
}
