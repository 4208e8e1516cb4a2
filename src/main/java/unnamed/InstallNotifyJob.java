package unnamed;

import android.os.ConditionVariable;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs for the "install_notify" tag. It hands the package name to the main thread and blocks this
 * job thread until that work finishes. It always reports SUCCESS, even with no name or after an
 * interrupt.
 */
public final class InstallNotifyJob extends com.evernote.android.job.Job {
    @Override
    @NonNull
    public final com.evernote.android.job.Job.Result onRunJob(com.evernote.android.job.Job.Params params) {
        // getExtras falls back to the request's extras, or to empty ones, so the lookup never runs
        // on null.
        Object value = params.getExtras().get("notify_installed_pkg_name");
        String installedPackageName;
        if (value instanceof String) {
            installedPackageName = (String) value;
        } else {
            installedPackageName = null;
        }
        if (!TextUtils.isEmpty(installedPackageName)) {
            Handler handler = ThreadUtils.mainHandler;
            ConditionVariable runnableDone = new ConditionVariable();
            AtomicReference<CountDownLatch> countDownLatch = new AtomicReference<>();
            ThreadUtils.postToMainThread(new InstallNotifyRunnable(this, installedPackageName, countDownLatch, runnableDone));
            // Wait until the posted runnable has run on the main thread.
            runnableDone.block();
            // Then wait for the latch it may have handed over.
            CountDownLatch countdownLatch = countDownLatch.get();
            if (countdownLatch != null) {
                try {
                    // An interrupt ends the wait, and the job still succeeds.
                    countdownLatch.await();
                } catch (InterruptedException e) {}
            }
        }
        return com.evernote.android.job.Job.Result.SUCCESS;
    }

    public static final class InstallNotifyJobCreator implements com.evernote.android.job.JobCreator {
        @Override
        @Nullable
        public final com.evernote.android.job.Job create(String tag) {
            // This must match the tag used when scheduling; other tags yield null.
            if (tag.equals("install_notify")) {
                return new InstallNotifyJob();
            }
            return null;
        }
    }
}
