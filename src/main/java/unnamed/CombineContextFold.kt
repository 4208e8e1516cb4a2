/*
 * Folds one element into a coroutine context, replacing any element with the same key and keeping
 * any ContinuationInterceptor at the end.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

class CombineContextFold : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val minusKey = acc.minusKey(element.key)
        var context: CoroutineContext = element
        // If nothing is left once the key is removed, the element alone is the result.
        if (minusKey !== EmptyCoroutineContext) {
            // make sure interceptor is always last in the context (and thus is fast to get when present)
            val interceptor = minusKey[ContinuationInterceptor]
            context =
                if (interceptor == null) minusKey + element
                else {
                    val left = minusKey.minusKey(ContinuationInterceptor)
                    // For example, with acc holding a name and an interceptor, adding a job gives
                    // name + job + interceptor.
                    if (left === EmptyCoroutineContext) element + interceptor
                    else left + element + interceptor
                }
        }
        return context
    }
}
