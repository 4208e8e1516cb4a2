package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

/**
 * NativePushJob's end of the local push fetch: a fetch that brought pushes stores its request time
 * (the job waits a day from it before asking again), and the waiting job goes on either way.
 */
public final class LocalPushResultHandler {
    public final long requestTime;
    @NonNull
    public final CountDownLatch latch;

    public LocalPushResultHandler(long requestTime, @NonNull CountDownLatch latch) {
        this.requestTime = requestTime;
        this.latch = latch;
    }

    public void onResult(Boolean fetched) {
        if (Boolean.TRUE.equals(fetched)) {
            PrefFile.MmkvPreferences.MmkvEditor editor = NativePushJob.pushPreferences.new MmkvEditor();
            editor.putLong("last_local_push_success_request_time_key", requestTime);
            editor.apply();
        }
        latch.countDown();
    }
}
