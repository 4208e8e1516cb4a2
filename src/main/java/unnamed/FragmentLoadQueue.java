package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.opera.android.BaseFragment;
import com.opera.android.ShowRequest;
import com.opera.android.apexfootball.FootballMainFragment;
import com.opera.android.browser.FeedArticlePageFragment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Queues fragment show requests and dispatches them only while no tracked fragment keeps the
 * queue suspended, so that fragment transactions do not overlap. While a prominent fragment
 * launched from the queue is active, only prominent requests are dispatched.
 */
public final class FragmentLoadQueue {
    @NonNull
    public final FragmentHostActivity host;

    /**
     * All the requests that were made but not dispatched yet.
     */
    @NonNull
    public final ArrayDeque<ShowRequest> pendingQueue = new ArrayDeque<>();

    /**
     * Posted to the main thread to call {@link #dispatchPending()} once the queue may be idle again.
     */
    @NonNull
    public final IdleTask idleTask = new IdleTask();

    /**
     * Fragments launched from the queue that have not been reported gone yet.
     */
    @NonNull
    public final ArrayList<Fragment> activeFragments = new ArrayList<>();

    /**
     * Number of active prominent fragments; while positive only prominent requests are dispatched.
     */
    public int blockingCount;

    /**
     * Number of tracked fragments that keep the queue suspended; nothing is dispatched while positive.
     */
    public int suspendCount = 1;

    @NonNull
    public final EventSink eventLogger;

    @NonNull
    public final EventSink idleNotifier;

    /**
     * Creates the queue and registers a tracker for the fragments of the given host.
     */
    public FragmentLoadQueue(@NonNull QueueHost host, @NonNull EventSink idleNotifier,
                      @NonNull EventSink eventLogger) {
        // The host must also be a FragmentHostActivity, or this cast throws ClassCastException.
        this.host = (FragmentHostActivity) host;
        this.idleNotifier = idleNotifier;
        host.registerCallbacks(new FragmentTracker());
        this.eventLogger = eventLogger;
    }

    /**
     * Dispatch pending requests when possible.
     */
    public void dispatchPending() {
        // suspendCount starts at 1, so nothing is dispatched until the tracker brings it down to
        // zero.
        if (suspendCount > 0) return;
        if (pendingQueue.size() == 0) return;

        // Requests keep their queue order. Launching a prominent request raises blockingCount
        // mid-loop, so ordinary requests after it in the same pass stay queued.
        for (Iterator<ShowRequest> ptr = pendingQueue.iterator(); ptr.hasNext();) {
            final ShowRequest r = ptr.next();
            // While a prominent fragment is active, only prominent requests may pass.
            if (blockingCount <= 0 || r.fragment instanceof ProminentFragment) {
                // Removing through the iterator; removing from the deque directly inside this loop
                // would throw ConcurrentModificationException.
                ptr.remove();
                launchFragment(r);
            }
        }
    }

    /**
     * Starts the transaction for a request and counts its fragment as active.
     *
     * @param request the request object that encapsulates a fragment to start
     */
    public void launchFragment(@NonNull ShowRequest request) {
        // Every queued fragment must be a BaseFragment; anything else throws ClassCastException
        // here.
        BaseFragment fragment = (BaseFragment) request.fragment;
        if (fragment instanceof ProminentFragment) {
            // Do not let queue to be disturbed if a Promient fragment is showing.
            blockingCount++;
        }
        // Being listed here keeps the tracker from counting this fragment in suspendCount.
        activeFragments.add(fragment);
        ((QueueHost) host).showFragment(request);
        eventLogger.log(EventSink.Kind.Fragment);
    }

    /**
     * Returns the closest ancestor of the fragment that is an instance of the given type.
     */
    @Nullable
    private static <T> T getParent(@NonNull Fragment fragment, @NonNull Class<T> type) {
        // Starts at the parent, so the fragment itself is never matched.
        Fragment parent = fragment.getParentFragment();
        while (parent != null && !type.isInstance(parent)) {
            parent = parent.getParentFragment();
        }
        return type.isInstance(parent) ? type.cast(parent) : null;
    }

    /**
     * Backing runnable for idle notification.
     */
    public final class IdleTask implements Runnable {
        public boolean scheduled;

        @Override
        public void run() {
            // Cleared before dispatching so that a removal during dispatch can post the task
            // again.
            scheduled = false;
            dispatchPending();
            // Signals idle only if the dispatch left nothing suspending or blocking.
            if (suspendCount <= 0 && blockingCount <= 0)
                idleNotifier.signal();
        }
    }

    public final class FragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {
        public final ArrayList<Fragment> trackedFragments = new ArrayList<>();

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // Queue-launched fragments never touch suspendCount; they are accounted for only on
            // removal, through activeFragments and blockingCount.
            if (activeFragments.contains(f)) {
                if (f instanceof ProminentFragment) {
                }
                return;
            }
            // A fragment reported twice is counted once.
            if (trackedFragments.contains(f)) {
                return;
            }
            trackedFragments.add(f);
            // Exempt fragments are tracked but never suspend the queue; removal re-checks isExempt
            // to mirror this.
            if (!isExempt(f)) {
                suspendCount++;
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (activeFragments.remove(f)) {
                // Only prominent fragments decrement blockingCount; the scheduled flag keeps at
                // most one idle task posted.
                if (f instanceof ProminentFragment && --blockingCount <= 0 && !idleTask.scheduled) {
                    idleTask.scheduled = true;
                    ThreadUtils.postToMainThread(idleTask);
                }
                return;
            }
            // Ignoring untracked fragments keeps suspendCount from dropping for fragments that
            // were never counted.
            if (!trackedFragments.remove(f)) {
                return;
            }
            if (isExempt(f)) return;
            // Dispatch is scheduled only once the last suspending fragment is gone.
            if (--suspendCount > 0) return;
            if (!idleTask.scheduled) {
                idleTask.scheduled = true;
                ThreadUtils.postToMainThread(idleTask);
            }
        }

        /**
         * Whether the fragment does not suspend the queue while it is tracked.
         */
        public static boolean isExempt(@NonNull Fragment fragment) {
            // Children of a PopupFragment or FootballMainFragment at any depth are exempt too.
            return fragment instanceof PopupFragment
                    || getParent(fragment, PopupFragment.class) != null
                    || fragment instanceof FeedPageFragment
                    || fragment instanceof TabPagerFragment.TabHostFragment
                    || fragment instanceof SubTabFragment
                    || fragment instanceof SearchToolbarFragment
                    || fragment instanceof FeedArticlePageFragment
                    || fragment instanceof EmbeddedFragment
                    || fragment instanceof InlineFragment
                    || fragment instanceof PanelFragment
                    || fragment instanceof PushHistoryTabFragment
                    || fragment instanceof FootballMainFragment
                    || getParent(fragment, FootballMainFragment.class) != null
                    || fragment instanceof FeedViewModelOwner
                    || fragment instanceof SheetFragment;
        }
    }

    public interface QueueHost {
        void registerCallbacks(@NonNull FragmentTracker callbacks);

        void showFragment(@NonNull ShowRequest r);
    }
}
