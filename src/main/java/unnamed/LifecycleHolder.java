/*
 * Ties a coroutine job to show and dismiss events. onShow cancels any running job and starts a new
 * one from block in GlobalScope, onDismiss cancels the job and clears it, and onHide leaves it
 * running.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class LifecycleHolder implements ActionCallback {

    @NotNull
    public final Function1<CoroutineScope, Job> block;
    public Job job;

    public LifecycleHolder(@NotNull Function1<? super CoroutineScope, ? extends Job> function1) {
        this.block = (Function1<CoroutineScope, Job>) function1;
    }

    @Override
    public final void onShow() {
        Job previous = this.job;
        if (previous != null) {
            previous.cancel(null);
        }
        this.job = this.block.invoke(GlobalScope.INSTANCE);
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onDismiss() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the reference means a later onShow starts fresh instead of cancelling a job
        // that is already cancelled.
        this.job = null;
    }
}
