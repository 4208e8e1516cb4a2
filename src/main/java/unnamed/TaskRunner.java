package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.os.StrictMode;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Runs one of four jobs chosen by kind; any value above 2 posts the hint event.
 */
public final class TaskRunner implements Runnable {

    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }

    /**
     * Runs a file-writing task synchronously on the calling thread, with disk writes allowed for
     * its duration; true when the task returned Boolean.TRUE.
     */
    public static boolean run(Callable<?> task) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        try {
            return Boolean.TRUE.equals(task.call());
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                try {
                    // Any failure while resolving or posting is swallowed, so this job never
                    // throws.
                    IdResolver.IdResult result = IdResolver.resolve(AppContextHolder2.get());
                    boolean flag = result.flag;
                    String id = result.id;
                    StateUpdater update = new StateUpdater(flag, id);
                    // The result is applied through a posted StateUpdater, not on this thread.
                    ThreadUtils.mainHandler.post(update);
                } catch (Throwable e) {
                    // Ignored
                }
                break;
            }
            case 1: {
                // Skipped when the guard has disabled the installer; failures go to the guard, not
                // up the stack.
                if (!CrashGuard.isDisabled(LeakCanaryInstaller.class)) {
                    try {
                        LeakCanaryInstaller.INSTANCE.run();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(LeakCanaryInstaller.class, e);
                    }
                }
                break;
            }
            case 2: {
                Context context = App.appContext;
                // The app caches, then the WebView caches (as DispatchRunnable12 kind 5 does).
                DeviceInfo.clearCacheDirs(context);
                DeviceInfo.clearWebViewCache(context);
                // Removed only after cache and storage are cleared.
                File file = new File(context.getFilesDir(), "leakcanary");
                if (file.exists()) {
                    FileUtils.deleteRecursively(file);
                }
                break;
            }
            default: {
                EventDispatcher2.post(new HintEvent(false,
                        HintManager.HintType.ME_BUTTON_DATA_SAVING));
                break;
            }
        }
    }

    /** A worker of a task pool (DispatchRunnable7 kind 0 runs a task on it); this$0 is its pool. */
    public abstract static class Worker {
        public Pool this$0;
    }

    /** A pool of workers, told of each task that failed on one of them. */
    public interface Pool {
        void reportFailure(Exception e);
    }
}
