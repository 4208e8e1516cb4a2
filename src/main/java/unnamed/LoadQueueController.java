/*
 * Coordinates three independent loads. The forward direction uses the bidirectional loader, the
 * reverse direction the forward loader, and a third load the third loader. Each request adds its
 * callback to a per-direction list and starts a load only if none is running. So concurrent
 * requests share one load and all receive its result. When a loader reports an end, markDone
 * raises the notifying flag and informs onLoadDone. finishIfReady clears that flag and informs the
 * listener again only if some ended direction's loader still has more. The constructor registers
 * one state listener on all three loaders.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Queues load requests on three loaders and dispatches the results to the waiting callbacks.
 */
public final class LoadQueueController {

    public final FeedLoader<Object> forwardLoader;
    public final BidirectionalLoader settings;
    public final FeedLoader<Object> thirdLoader;

    /**
     * The three loading flags stop a second load in the same direction while one is running.
     * Requests made meanwhile only queue their callbacks.
     */
    public boolean forwardLoading;
    public final ArrayList<LoadResultCallback> forwardCallbacks = new ArrayList<>();
    public final ArrayList<LoadResultCallback> reverseCallbacks = new ArrayList<>();
    public final ArrayList<LoadResultCallback> thirdCallbacks = new ArrayList<>();
    public boolean reverseLoading;
    public boolean thirdLoading;
    /**
     * Set by markDone and cleared by finishIfReady. This keeps onLoadDone from being told twice
     * before the flag is reset.
     */
    public boolean notifying;

    public FeedList.LoadStateListener onLoadDone;
    public boolean forwardFlag;

    public LoadQueueController(@NonNull FeedLoader<Object> forwardLoader, @NonNull BidirectionalLoader settings,
                               @NonNull FeedLoader<Object> thirdLoader) {
        this.forwardLoader = forwardLoader;
        this.settings = settings;
        this.thirdLoader = thirdLoader;

        // A single listener instance is shared by all three loaders, so any of them reporting
        // empty runs the same finishIfReady check.
        final LoaderStateListener listener = new LoaderStateListener();
        forwardLoader.addStateListener(listener);
        settings.stateListener = listener;
        thirdLoader.addStateListener(listener);
    }

    /**
     * Result callback
     */
    public interface LoadResultCallback {
        void onResult(@Nullable List<Object> data);
    }

    public final class LoaderStateListener implements FeedLoader.StateListener {

        public LoaderStateListener() {}

        @Override
        public final void onStateChanged(boolean isEmpty, boolean isTriggeredByUser) {
            // Only a change to the empty state triggers the check. Non-empty changes are ignored.
            if (!isEmpty)
                return;

            finishIfReady(LoadQueueController.this);
        }

        @Override
        public final void onCleared() {
            // do nothing
        }

    }

    /**
     * Copying into a set drops duplicate registrations, so each distinct callback runs once, in no
     * guaranteed order. The list is cleared before any callback runs. A callback that starts a new
     * request therefore adds to an empty list and is not swept into this dispatch.
     */
    public static void dispatchCallbacks(LoadQueueController controller,
                                         ArrayList<LoadResultCallback> callbacks, List<Object> list) {
        final HashSet<LoadResultCallback> callbackSet = new HashSet<>(callbacks);
        callbacks.clear();
        for (final LoadResultCallback callback : callbackSet)
            callback.onResult(list);
    }

    public final class ForwardLoadCallback implements FeedLoader.LoadCallback {
        @Override
        public final void onLoaded(int dir) {
            final LoadQueueController c = LoadQueueController.this;
            forwardLoading = false;
            forwardFlag = false;
            final ArrayList<LoadResultCallback> callbacks = forwardCallbacks;

            // Only a strictly positive result counts as data here. A zero or negative result
            // delivers null to the waiting callbacks, and no end flag is set.
            if (dir > 0) {
                final List<Object> results = c.settings.takeResults();
                finishIfReady(c);
                dispatchCallbacks(c, callbacks, results);
            } else {
                dispatchCallbacks(c, callbacks, null);
            }
        }
    }

    public final class BackwardLoadCallback implements FeedLoader.LoadCallback {
        @Override
        public final void onLoaded(int dir) {
            final LoadQueueController c = LoadQueueController.this;
            forwardLoading = false;
            forwardFlag = false;
            final ArrayList<LoadResultCallback> callbacks = forwardCallbacks;

            // This path shares the forward callback list. Zero counts as success here, and only a
            // negative result marks the forward direction as ended.
            if (dir >= 0) {
                final List<Object> results = c.settings.takeResults();
                finishIfReady(c);
                dispatchCallbacks(c, callbacks, results);
            } else {
                c.forwardEnded = true;
                dispatchCallbacks(c, callbacks, null);
                markDone(c);
            }
        }
    }

    /**
     * If a notification is already pending, repeat calls do nothing until finishIfReady clears the
     * flag.
     */
    public static void markDone(LoadQueueController c) {
        if (!c.notifying) {
            c.notifying = true;
            if (c.onLoadDone != null) {
                c.onLoadDone.onLoadStateChanged();
            }
        }
    }

    /**
     * Example: the forward load ended, so forwardEnded is true and notifying was set. The
     * bidirectional loader later reports empty state, and its hasMore() returns true. This call
     * then clears notifying and tells onLoadDone again. If no ended direction has more, the flag
     * is still cleared, but nobody is notified.
     */
    public static void finishIfReady(LoadQueueController c) {
        // Nothing to do unless a notification is pending
        if (!c.notifying)
            return;

        // Reset global notifying flag
        c.notifying = false;

        // Return unless an ended loader still has more to load
        if (
                !(c.forwardEnded && c.settings.hasMore()) &&
                !(c.reverseEnded && c.forwardLoader.hasMore()) &&
                !(c.thirdEnded && c.thirdLoader.hasMore())
            )
            return;

        // Invoke optional listener
        if (c.onLoadDone != null)
            c.onLoadDone.onLoadStateChanged();
    }

    public boolean reverseEnded;
    public boolean forwardEnded;
    public boolean thirdEnded;

    /**
     * A null callback only triggers the load, without waiting for a result.
     */
    public final void requestReverseLoad(@Nullable LoadResultCallback cb) {
        if (cb != null)
            reverseCallbacks.add(cb);
        if (reverseLoading)
            return;

        final LoadQueueController c = this;
        // The ended flag is reset at the start of each real load. ReversedLoadCallback sets it
        // again on a negative result.
        reverseEnded = false;
        c.reverseLoading = true;
        final ReversedLoadCallback command = new ReversedLoadCallback();
        c.forwardLoader.load(command);
    }

    public final class ReversedLoadCallback implements FeedLoader.LoadCallback {
        @Override
        public final void onLoaded(int dir) {
            final LoadQueueController c = LoadQueueController.this;
            c.reverseLoading = false;
            final ArrayList<LoadResultCallback> callbacks = reverseCallbacks;
            if (dir >= 0) {
                List<Object> results = c.forwardLoader.takeResults();
                finishIfReady(c);
                // The forward loader's batch is reversed in place before dispatch, so waiting
                // callbacks receive it in the opposite order.
                Collections.reverse(results);
                dispatchCallbacks(c, callbacks, results);
            } else {
                c.reverseEnded = true;
                dispatchCallbacks(c, callbacks, null);
                markDone(c);
            }
        }
    }

    /**
     * descend picks the callback class that will handle the result. With true, a zero result
     * delivers null. With false, a zero result delivers data, and a negative result marks the
     * direction ended. A second request while one is loading keeps the first request's descend
     * choice.
     */
    public final void requestForwardLoad(@Nullable LoadResultCallback cb, final boolean descend) {
        if (cb != null)
            forwardCallbacks.add(cb);
        if (forwardLoading)
            return;

        forwardEnded = false;
        forwardLoading = true;
        forwardFlag = descend;

        final FeedLoader.LoadCallback command;
        if (descend)
            command = new ForwardLoadCallback();
        else
            command = new BackwardLoadCallback();
        settings.load(command, descend);
    }

    /**
     * This follows the same pattern as the reverse request, but on the third loader and its own
     * callback list and flags.
     */
    public final void requestThirdLoad(@Nullable LoadResultCallback cb) {
        if (cb != null)
            thirdCallbacks.add(cb);
        if (thirdLoading)
            return;

        final LoadQueueController c = this;
        thirdEnded = false;
        c.thirdLoading = true;
        final ThirdLoadCallback command = new ThirdLoadCallback();
        c.thirdLoader.load(command);
    }

    public final class ThirdLoadCallback implements FeedLoader.LoadCallback {
        @Override
        public final void onLoaded(int dir) {
            final LoadQueueController c = LoadQueueController.this;
            c.thirdLoading = false;
            final ArrayList<LoadResultCallback> callbacks = thirdCallbacks;
            if (dir >= 0) {
                List<Object> results = c.thirdLoader.takeResults();
                finishIfReady(c);
                dispatchCallbacks(c, callbacks, results);
            } else {
                c.thirdEnded = true;
                dispatchCallbacks(c, callbacks, null);
                markDone(c);
            }
        }
    }

}
