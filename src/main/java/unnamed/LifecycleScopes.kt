package unnamed

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of an owner's lifecycle, cancelled when the lifecycle is destroyed. */
object LifecycleScopes {
    @JvmStatic
    fun get(owner: HasLifecycle): CoroutineScope = owner.lifecycle.coroutineScope
}
