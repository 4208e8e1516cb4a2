package unnamed

import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation

/**
 * The wait of the window recomposer's unset job: a state passes once the recomposer is shutting
 * down or has shut down, so the view's composition context tag is cleared only then.
 */
class RecomposerStatePredicate(val arity: Int, val completion: Continuation<Any?>?) :
    suspend (Recomposer.State) -> Boolean {
    override suspend fun invoke(state: Recomposer.State): Boolean = state <= Recomposer.State.ShuttingDown
}
