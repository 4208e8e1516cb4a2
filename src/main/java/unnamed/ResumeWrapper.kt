package unnamed

import kotlin.coroutines.Continuation

import kotlin.coroutines.CoroutineContext

/**
 * completion may be null. The cast only widens its result type to nullable.
 */
internal class ResumeWrapper(completion: Continuation<Any>?, context: CoroutineContext) :
    ContinuationImpl(completion as Continuation<Any?>?, context)
{
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // Just return the current result. If it is a failure, its exception will be propagated
        return result.getOrThrow()
    }
}
