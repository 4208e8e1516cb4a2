package unnamed

import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Job wrapper implementing the [ListenableFutureCompat] interface.
 *
 * @param job The job to be exposed as listenable future.
 */
class JobListenableFuture<T>(job: Job) : ListenableFutureCompat<T> {
    /**
     * Every Future method delegates to this object. The job is not kept, so cancel() here never
     * reaches the job.
     */
    private val future = SettableResultFuture<T>()

    init {
        job.invokeOnCompletion { cause ->
            if (cause is CancellationException) {
                // A cancelled job shows up as a cancelled future, not as an exception from get().
                future.cancel(true)
            } else if (cause != null) {
                // Any other failure cause becomes the future's exception.
                future.setException(cause)
            } else {
                // A job completes with no value, so the future's result is null.
                future.set(null)
            }
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        future.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun get(): T {
        return future.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): T {
        return future.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled()
    }

    override fun isDone(): Boolean {
        return future.isDone()
    }
}
