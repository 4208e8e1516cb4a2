package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the life of a feed page on to everything registered with it: page lifecycle observers get
 * each step, lifecycle owners (views with their own registry) follow it, and a refresh goes to all
 * observers, its callback hearing once when all have answered.
 */
public class FeedPresenter2 implements HostLifecycleObserver {
    @NonNull
    public final List<Object> observers = new ArrayList<>();
    @Nullable
    public Consumer2<RefreshResult> listener;
    public boolean started;
    public boolean resumed;

    public FeedPresenter2() {
    }

    public void register(@NonNull Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addObserver(@NonNull Object observer) {
        register(observer);
    }

    /** Takes in a feed (or other part) of the page, so that it follows the page. */
    public void attach(@NonNull Object part) {
        register(part);
    }

    public void unregister(@NonNull Object observer) {
        observers.remove(observer);
    }

    /** Told the result of every refresh. */
    public void setListener(@Nullable Consumer2<RefreshResult> listener) {
        this.listener = listener;
    }

    private void dispatch(@NonNull Lifecycle.Event event) {
        dispatch(event, new ArrayList<>(observers));
    }

    private void dispatch(@NonNull Lifecycle.Event event, @NonNull List<Object> targets) {
        for (Object observer : targets) {
            if (observer instanceof HostLifecycleObserver) {
                HostLifecycleObserver o = (HostLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(); break;
                    case ON_START: o.onStart(); break;
                    case ON_RESUME: o.onResume(); break;
                    case ON_PAUSE: o.onPause(); break;
                    case ON_STOP: o.onStop(); break;
                    default: o.onDestroy(); break;
                }
            } else if (observer instanceof LifecycleOwner) {
                Lifecycle lifecycle = ((LifecycleOwner) observer).getLifecycle();
                if (lifecycle instanceof LifecycleRegistry) {
                    ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
                }
            }
        }
    }

    public void onCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        started = true;
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        resumed = true;
        dispatch(Lifecycle.Event.ON_RESUME);
    }

    public void onPause() {
        resumed = false;
        dispatch(Lifecycle.Event.ON_PAUSE);
    }

    public void onStop() {
        started = false;
        dispatch(Lifecycle.Event.ON_STOP);
    }

    public void onDestroyView() {
        for (Object observer : new ArrayList<>(observers)) {
            if (observer instanceof HostLifecycleObserver) {
                ((HostLifecycleObserver) observer).onDestroyView();
            }
        }
    }

    /** Ends every observer once: a part that ends the page again while it ends finds none left. */
    public void onDestroy() {
        List<Object> ending = new ArrayList<>(observers);
        observers.clear();
        dispatch(Lifecycle.Event.ON_DESTROY, ending);
    }

    public void start() {
        onStart();
    }

    public void stop() {
        onStop();
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    public void destroy() {
        onDestroy();
    }

    /**
     * Refreshes every observer; the action (and the listener) hear once, when all have answered:
     * new items if any observer had some, else failure if any failed (the parts that load nothing
     * answer success with no items, so they don't hide a failed feed).
     */
    public void refresh(@Nullable Consumer2<RefreshResult> action) {
        List<HostLifecycleObserver> targets = new ArrayList<>();
        for (Object observer : observers) {
            if (observer instanceof HostLifecycleObserver) {
                targets.add((HostLifecycleObserver) observer);
            }
        }
        RefreshJoin join = new RefreshJoin(targets.size(), action);
        if (targets.isEmpty()) {
            join.finish(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
            return;
        }
        for (HostLifecycleObserver target : targets) {
            target.dispatchTo(join);
        }
    }

    /** A refresh of this page as a whole is a refresh of all its observers. */
    @Override
    public void handleEvent(@Nullable Consumer2 callback) {
        refresh(callback);
    }

    private final class RefreshJoin implements Consumer2<RefreshResult> {
        private int remaining;
        private boolean anyFailed;
        private boolean anyNew;
        @Nullable
        private final Consumer2<RefreshResult> action;

        RefreshJoin(int count, @Nullable Consumer2<RefreshResult> action) {
            this.remaining = count;
            this.action = action;
        }

        @Override
        public void accept(RefreshResult result) {
            if (remaining <= 0) {
                return;
            }
            anyFailed |= result == null || !result.success;
            anyNew |= result != null && result.hasNewItems;
            if (--remaining == 0) {
                finish(RefreshResult.of(anyNew || !anyFailed, anyNew));
            }
        }

        void finish(@NonNull RefreshResult result) {
            if (action != null) {
                action.accept(result);
            }
            Consumer2<RefreshResult> l = listener;
            if (l != null) {
                l.accept(result);
            }
        }
    }
}
