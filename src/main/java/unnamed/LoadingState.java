/*
 * Shares one asynchronous load among many callbacks. The first request starts `createTask`;
 * callbacks added before a result wait in `waiting`, and `ResultCallback.onResult` moves them into
 * `observers` and passes them the value. `cancel` drops a loaded value and calls `onFailed` on
 * observers, or aborts the running task, then reloads if anyone still waits. A null result turns
 * on the backoff scheduler, and when its backoff elapses it calls `cancel`.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class LoadingState<T> {

    public interface Cancellable {
        void cancel();
    }

    /**
     * Callbacks that already received the value; they get `onFailed` when a loaded value is
     * cancelled.
     */
    @NonNull
    public final Set<LoadCallback<T>> observers;
    /**
     * Callbacks added before the value was ready.
     */
    @NonNull
    public final HashSet<LoadCallback<T>> waiting;
    @NonNull
    public final BackoffScheduler dispatcher;
    @Nullable
    public Cancellable cancellation;
    public boolean loading;
    /**
     * Set when `cancel` arrives while a load is running, including before `createTask` has
     * returned, so that `startLoading` can abort the new task right away.
     */
    public boolean cancelled;
    @Nullable
    public T value;
    /**
     * Non-zero while `addCallback` is inside `startLoading`, so a `cancel` during that window
     * reloads even though the callback is not yet queued.
     */
    public int pendingCount;
    /**
     * True after any result, including null, until `cancel` clears it.
     */
    public boolean isLoaded;

    public LoadingState(@NonNull ConnectivityMonitor backoffPolicy) {
        observers = SetFactory.create();
        waiting = new HashSet<>();
        ReloadListener listener = new ReloadListener();
        dispatcher = new BackoffScheduler(backoffPolicy, listener);
    }

    public final void addCallback(LoadCallback<T> callback) {
        // A null callback only triggers a load.
        if (callback == null) {
            startLoading();
            return;
        }
        ++pendingCount;
        startLoading();
        --pendingCount;
        // A task that delivers its result synchronously inside `createTask` lets the callback be
        // served immediately here.
        if (isLoaded) {
            observers.add(callback);
            callback.onLoaded(value);
        } else {
            waiting.add(callback);
        }
    }

    /** Stops telling the callback about loads. */
    public final void removeCallback(LoadCallback<T> callback) {
        // Removes from both sets without calling `onFailed`.
        observers.remove(callback);
        waiting.remove(callback);
    }

    public final void cancel() {
        if (isLoaded) {
            isLoaded = false;
            value = null;
            // Copies `observers` and clears it first, so listeners can re-register from `onFailed`
            // without disturbing this loop.
            ArrayList<LoadCallback<T>> list = new ArrayList<>(observers);
            observers.clear();
            for (LoadCallback<T> listener : list) {
                listener.onFailed();
            }
        } else if (loading) {
            if (cancellation != null) {
                cancellation.cancel();
            }
            cancelled = true;
            loading = false;
            cancellation = null;
        }
        // Reloads only if someone still waits or an `addCallback` is in progress.
        if (pendingCount > 0 || !waiting.isEmpty()) {
            startLoading();
        }
    }

    public abstract @NonNull
    Cancellable createTask(@NonNull ResultCallback callback);

    public final void startLoading() {
        // Does nothing while a load is running or a value is held, so repeated calls share one
        // task.
        if (!loading && !isLoaded) {
            isLoaded = false;
            cancelled = false;
            loading = true;
            cancellation = createTask(new ResultCallback());
            // `cancel` may have run during `createTask`, before the handle was assigned, so the
            // task is aborted here instead.
            if (cancelled) {
                cancellation.cancel();
                cancellation = null;
            }
        }
    }

    public final class ResultCallback {
        public final void onResult(T result) {
            LoadingState.this.cancelled = false;
            LoadingState.this.loading = false;
            LoadingState.this.value = result;
            LoadingState.this.isLoaded = true;
            BackoffScheduler backoff = LoadingState.this.dispatcher;
            // A null result turns the backoff scheduler on, and a non-null one turns it off; both
            // then update its registration.
            if (result == null) {
                if (!backoff.active) {
                    backoff.active = true;
                }
                backoff.updateRegistration();
            } else {
                backoff.active = false;
                backoff.updateRegistration();
            }
            // Takes callbacks one at a time and rechecks `isLoaded`, because a callback may call
            // `cancel` or change `waiting` during `onLoaded`; callbacks still waiting then stay
            // for the next load.
            while (!LoadingState.this.waiting.isEmpty() && LoadingState.this.isLoaded) {
                LoadCallback<T> callback = LoadingState.this.waiting.iterator().next();
                LoadingState.this.waiting.remove(callback);
                LoadingState.this.observers.add(callback);
                callback.onLoaded(LoadingState.this.value);
            }
        }
    }

    public final class ReloadListener implements BackoffScheduler.BackoffCallback {
        @Override
        public final void onBackoffElapsed() {
            // Skips the cancel while a load is running that has not been cancelled.
            if (!loading || cancelled) {
                LoadingState.this.cancel();
            }
        }
    }
}
