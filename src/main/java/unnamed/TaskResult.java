package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The result of an asynchronous task: completed once, with a result or an exception, by its
 * TaskCompletionSource2. Completion listeners are told once, on the completing thread; they hop to
 * their own executor themselves.
 */
public final class TaskResult<TResult> {

    /** Told when the task completes, successfully or not. */
    public interface CompleteListener<T> {
        void onComplete(@NonNull TaskResult<T> task);
    }

    /** Told the result of a successful task. */
    public interface Listener {
        void onSuccess(@Nullable Object result);
    }

    public final Object lock = new Object();
    public boolean complete;
    @Nullable
    public TResult result;
    @Nullable
    public Exception exception;
    private final ArrayList<CompleteListener<TResult>> listeners = new ArrayList<>();

    /** Adds a listener; one added after completion is told at once. */
    public final void addCompleteListener(@NonNull CompleteListener<TResult> listener) {
        boolean done;
        synchronized (lock) {
            done = complete;
            if (!done) listeners.add(listener);
        }
        if (done) listener.onComplete(this);
    }

    /** Tells and drops the waiting listeners; called by the completion source once the task is complete. */
    public final void notifyListeners() {
        ArrayList<CompleteListener<TResult>> toNotify;
        synchronized (lock) {
            if (!complete) return;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener<TResult> listener : toNotify) listener.onComplete(this);
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }
}
