package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.opera.android.apexfootball.FootballAdController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The work of a football page's ad view (FootballAdController.createAdView): each time the page's owner
 * resumes, the lists bound to the ad item refresh; with invalidate, the ads they show are dropped first, so
 * a returning page loads a new ad. Runs until the owner's scope ends. The completion is the caller's
 * continuation, as a compiled coroutine block takes it (null: none).
 */
class LoadAdCoroutine(
    private val owner: HasLifecycle,
    private val handler: FootballAdController,
    private val adItem: AdItem,
    private val invalidate: Boolean,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** Runs the block as a coroutine body: suspended, or done at once. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = suspend {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            handler.onAdStateChanged(adItem, invalidate)
        }
    }.startCoroutineUninterceptedOrReturn(continuation)
}
