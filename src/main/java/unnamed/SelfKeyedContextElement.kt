/*
 * A stateless coroutine context element that is its own key, so a context lookup returns this
 * object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object SelfKeyedContextElement: CoroutineContext.Element, CoroutineContext.Key<SelfKeyedContextElement> {
    override val key: CoroutineContext.Key<*>
        get() = SelfKeyedContextElement
}
