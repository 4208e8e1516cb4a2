package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

/**
 * Starts the app's services: as a foreground service where the platform asks for one, or as
 * queued work of a job intent service.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startForegroundService(@NonNull Context context, @NonNull Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    /** Queues the intent for the job intent service cls under jobId. */
    public static void startService(@NonNull Context context, @NonNull Class<? extends Service> cls, int jobId,
            @NonNull Intent intent) {
        JobIntentService.enqueueWork(context, cls, jobId, intent);
    }
}
