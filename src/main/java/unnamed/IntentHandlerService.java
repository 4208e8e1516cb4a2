package unnamed;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * A job-queued intent service: intents enqueued with {@link JobIntentService#enqueueWork} are handed one at a time,
 * on a background thread, to {@link #onHandleIntent}.
 */
public abstract class IntentHandlerService extends JobIntentService {

    @Override
    protected final void onHandleWork(Intent intent) {
        onHandleIntent(intent);
    }

    public abstract void onHandleIntent(Intent intent);
}
