package unnamed

import kotlinx.coroutines.Job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Creates a [ContextScope] that wraps the given coroutine [context].
 *
 * If the given [context] does not contain a [Job] element,
 * then a default `Job()` is added.
 */
public fun CoroutineScope(context: CoroutineContext): ContextScope =
    ContextScope(if (context[Job] != null) context else context + Job())

/**
 * Creates a scope with a supervisor job that runs on the main dispatcher.
 */
@Suppress("FunctionName")
public fun MainScope(): ContextScope =
    ContextScope(SupervisorJob() + Dispatchers.Main)

/**
 * Cancels the job of this scope with an optional cancellation [cause].
 * Throws [IllegalStateException] if the scope does not have a job in it.
 */
public fun CoroutineScope.cancel(cause: CancellationException?) {
    // A scope built without a Job cannot be cancelled, so error() throws IllegalStateException
    // instead of ignoring the call.
    val job = coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    // If cause is null, the job is cancelled with a default cancellation exception.
    job.cancel(cause)
}

/**
 * Runs [block] in a child scope of the caller and returns its result.
 */
public suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont, uCont.context)
        // Runs block right away in the caller's context without dispatching. It returns the result
        // directly if block finishes without suspending, and otherwise suspends until it
        // completes.
        CoroutineLauncher.startUndispatchedOrReturn(coroutine, coroutine, block)
    }

/**
 * Returns `true` when the scope's job is active, or when the scope has no job.
 */
public val CoroutineScope.isActive: Boolean
    get() = coroutineContext[Job]?.isActive ?: true

/**
 * Creates a new [ContextScope] by adding the specified [element] to the existing [CoroutineContext]
 *
 * @param element The [CoroutineContext.Element] to add to the existing [CoroutineContext]
 * @return A new [ContextScope] with the updated [CoroutineContext]
 */
public fun CoroutineScope.plus(element: CoroutineContext.Element): ContextScope =
    ContextScope(this.coroutineContext + element)
