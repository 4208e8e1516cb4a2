/*
 * collectSignals returns its Task at once and fills it later. It creates a TaskCompletionSource
 * and runs a SignalCollectionTask, which holds the context and that source, on the caller's
 * executor. It returns the source's task, which completes only when that job sets a result or
 * error on it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Collects platform signals for PAL on the given executor. */
public final class PalSignalCollector implements PlatformSignalCollector {

    @Override
    @NonNull
    @KeepForSdk
    public final Task<Map<String, String>> collectSignals(
            @NonNull Context context, @NonNull ExecutorService executorService) {

        TaskCompletionSource source = new TaskCompletionSource<>();
        // These getClass calls throw NullPointerException for a null context or executor before
        // anything is queued.
        context.getClass();
        executorService.getClass(); // null check
        executorService.execute(new SignalCollectionTask(context, source));
        // Returned before the job runs, so callers must wait on the Task rather than expect a
        // ready value.
        return source.getTask();
    }
}
