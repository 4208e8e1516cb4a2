/*
 * Adapts a plain Executor into a coroutine dispatcher that also handles delays. Work to run goes
 * through dispatch. scheduleResume and invokeOnTimeout use the executor's own scheduling when it
 * is a ScheduledExecutorService, and otherwise hand the delay to FallbackScheduler. A rejected
 * submission cancels the Job found in the coroutine context and then falls back, so the task is
 * not lost. Equality, hashing and the string form all come from the wrapped executor instance.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayScheduler {

    @NotNull
    public final Executor executor;

    public ExecutorDispatcher(@NotNull Executor executor) {
        this.executor = executor;
        // Cancelled delayed tasks are removed from the queue right away
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    /**
     * Only an ExecutorService can be shut down; for any other Executor, close does nothing.
     * shutdown lets tasks already submitted finish but accepts no new ones.
     */
    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Two paths reach the fallback: the executor cannot schedule at all, or it rejected the task.
     * In both cases scheduledFuture stays null.
     */
    @Override
    public final void scheduleResume(long timeMillis, @NotNull ContinuationHandle continuation) {
        Executor executor = this.executor;
        boolean isScheduled = executor instanceof ScheduledExecutorService;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService;
        if (isScheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            ResumeTask runnable = new ResumeTask(this, continuation);
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobHandle.Key key = JobHandle.Key.INSTANCE;
                JobHandle job = continuation.context.get(key);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }
        if (scheduledFuture != null) {
            // With the future registered, cancelling the continuation also cancels the pending
            // delayed task. For a ScheduledThreadPoolExecutor, the policy set in the constructor
            // then removes it from the queue.
            continuation.onCancel(new CancelFutureOnCancel(scheduledFuture));
            return;
        }
        FallbackScheduler.INSTANCE.scheduleResume(timeMillis, continuation);
    }

    @Override
    public final boolean equals(Object object) {
        // Equality is by identity of the wrapped executor, matching identityHashCode in hashCode,
        // so two dispatchers over the same executor instance count as equal keys.
        return object instanceof ExecutorDispatcher && ((ExecutorDispatcher) object).executor == executor;
    }

    /**
     * Same flow as scheduleResume, but the caller gets a handle: a FutureTaskHandle around the
     * scheduled future, or whatever FallbackScheduler returns when scheduling was impossible or
     * rejected.
     */
    @Override
    @NotNull
    public final TaskHandle invokeOnTimeout(long timeMillis, @NotNull Runnable runnable, @NotNull CoroutineContext coroutineContext) {
        Executor executor = this.executor;
        boolean isScheduled = executor instanceof ScheduledExecutorService;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService;
        if (isScheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobHandle job = coroutineContext.get(JobHandle.Key.INSTANCE);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }
        return scheduledFuture != null ? new FutureTaskHandle(scheduledFuture) : FallbackScheduler.INSTANCE.invokeOnTimeout(timeMillis, runnable, coroutineContext);
    }

    @Override
    @NotNull
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellation = new CancellationException("The task was rejected");
            cancellation.initCause(e);
            JobHandle job = coroutineContext.get(JobHandle.Key.INSTANCE);
            if (job != null) {
                job.cancel(cancellation);
            }
            CoroutineDispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            // Run the rejected task on the fallback dispatcher
            FallbackDispatcher.INSTANCE.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    @NotNull
    public final String toString() {
        return this.executor.toString();
    }
}
