package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NativePushJob's end of the native push fetch (kind 0): records whether it succeeded and lets the
 * waiting job go on.
 */
public final class PushResultHandler {
    public final int kind;
    @NonNull
    public final AtomicBoolean success;
    @NonNull
    public final CountDownLatch latch;

    public PushResultHandler(int kind, @NonNull AtomicBoolean success, @NonNull CountDownLatch latch) {
        this.kind = kind;
        this.success = success;
        this.latch = latch;
    }

    public void onResult(boolean succeeded) {
        success.set(succeeded);
        latch.countDown();
    }
}
