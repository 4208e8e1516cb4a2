package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.utilities.BaseAsyncTask;
import com.opera.android.utilities.SimpleAsyncTask;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Ends the cache check of a page preload (DispatchRunnable8 kind 7): the pending task is dropped
 * and, unless it was cancelled, the page is scheduled for preloading, which skips a page already
 * marked cached.
 */
public final class PageLoadCompletion implements Runnable {
    @NonNull
    public final PageCacheManager manager;
    @NonNull
    public final AtomicReference<SimpleAsyncTask> taskReference;
    @NonNull
    public final String key;

    public PageLoadCompletion(@NonNull PageCacheManager manager, @NonNull AtomicReference<SimpleAsyncTask> taskReference,
            @NonNull String key) {
        this.manager = manager;
        this.taskReference = taskReference;
        this.key = key;
    }

    @Override
    public void run() {
        BaseAsyncTask task = taskReference.get();
        if (task != null) {
            HashMap pendingTasks = manager.tasks;
            // Removes the map entry only if it still holds this task, so a newer task under the
            // same key is kept. A cancelled task stops here; an empty reference still goes on.
            if (task == pendingTasks.get(key)) {
                pendingTasks.remove(key);
            }
            if (task.future.isCancelled()) {
                return;
            }
        }
        manager.schedulePreload(key);
    }
}
