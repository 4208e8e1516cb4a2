/*
 * Ties a coroutine block to show, hide and dismiss callbacks. onShow launches the block in a scope
 * built once from the given context, and onHide or onDismiss cancel the running job. Only one job
 * is tracked at a time: a second onShow before a hide cancels the previous job with a
 * CancellationException that says the old job was still running.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ScopedJobRunner implements ActionCallback {
    @NotNull
    public final Function2<CoroutineContextProvider, Continuation<? super Unit>, Object> block;

    @NotNull
    public final ContextScope scope;
    public Job job;

    public ScopedJobRunner(@NotNull CoroutineContext coroutineContext,
            @NotNull Function2<? super CoroutineContextProvider, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super();
        this.block = (Function2<CoroutineContextProvider, Continuation<? super Unit>, Object>) (Function2) function2;
        this.scope = CoroutineScopesKt.CoroutineScope(coroutineContext);
    }

    @Override
    public final void onShow() {
        Job job = this.job;
        if (job != null) {
            final CancellationException cause = new CancellationException("Old job was still running!");
            cause.initCause(null);
            job.cancel(cause);
        }
        Function2 block = this.block;
        this.job = CoroutineLauncher.launch(this.scope, null, null, block, 3);
    }

    @Override
    public final void onHide() {
        Job job = this.job;
        if (job != null) {
            job.cancel(new CancellationMarker());
        }
        // Clearing job lets the next onShow start without cancelling anything; onDismiss repeats
        // these same steps.
        this.job = null;
    }

    @Override
    public final void onDismiss() {
        Job job = this.job;
        if (job != null) {
            job.cancel(new CancellationMarker());
        }
        this.job = null;
    }
}
