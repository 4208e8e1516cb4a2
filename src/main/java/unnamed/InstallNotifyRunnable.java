package unnamed;

import androidx.annotation.NonNull;

import android.os.ConditionVariable;

import com.opera.android.EventDispatcher2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The main-thread half of InstallNotifyJob: the install of an app package (while the ad config's
 * "adpkg" toggle is on) is posted on the app's event bus, then the waiting job is let go. A handler
 * that needs time to finish may hand the job a latch to wait for (latchRef).
 */
public final class InstallNotifyRunnable implements Runnable {
    /** Posted on the main thread when an app package was installed. */
    public static final class PackageInstalledEvent {
        @NonNull
        public final String packageName;
        @NonNull
        public final AtomicReference<CountDownLatch> latchRef;

        public PackageInstalledEvent(@NonNull String packageName, @NonNull AtomicReference<CountDownLatch> latchRef) {
            this.packageName = packageName;
            this.latchRef = latchRef;
        }
    }

    @NonNull
    public final InstallNotifyJob job;
    @NonNull
    public final String packageName;
    @NonNull
    public final AtomicReference<CountDownLatch> latchRef;
    @NonNull
    public final ConditionVariable done;

    public InstallNotifyRunnable(@NonNull InstallNotifyJob job, @NonNull String packageName,
            @NonNull AtomicReference<CountDownLatch> latchRef, @NonNull ConditionVariable done) {
        this.job = job;
        this.packageName = packageName;
        this.latchRef = latchRef;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            EventDispatcher2.post(new PackageInstalledEvent(packageName, latchRef));
        } finally {
            done.open();
        }
    }
}
