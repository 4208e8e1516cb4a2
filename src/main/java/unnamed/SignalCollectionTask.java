/*
 * Collects signals for a context on whatever thread runs this, and settles a TaskCompletionSource
 * with the result. A RuntimeException during collection is logged as a
 * SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION event through a per-context helper, then set as the
 * task's exception. Callers waiting on the task therefore see the failure, and the running thread
 * does not.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.atv_ads_framework.zzaa;
import com.google.android.gms.internal.atv_ads_framework.zzad;
import com.google.android.gms.internal.atv_ads_framework.zzf;
import com.google.android.gms.internal.atv_ads_framework.zzx;
import com.google.android.gms.internal.atv_ads_framework.zzz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignalCollectionTask implements Runnable {
    public final Context context;
    public final TaskCompletionSource completionSource;

    public SignalCollectionTask(Context context, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource completionSource = this.completionSource;
        // Only RuntimeException is caught; an Error propagates and leaves the task unsettled.
        try {
            completionSource.setResult(zzad.zzc(context));
        } catch (RuntimeException e) {
            zzf signalLogger = zzf.zza(context);
            zzz errorEvent = zzaa.zza();
            errorEvent.zzb(zzx.SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION);
            signalLogger.zzc((zzaa) errorEvent.zzi());
            // The event is logged before the task fails, so the log entry exists by the time
            // waiters are released.
            completionSource.setException(e);
        }
    }
}
