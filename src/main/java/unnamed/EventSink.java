package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * The queue of what an activity shows over its content, one thing at a time: the fragments that
 * show requests ask for (loadQueue), dialogs (dialogQueue), sheets in the content view (sheetQueue)
 * and popups (popups). Dialogs wait while the activity is paused and while the fragment queue is
 * busy; once it goes idle they are shown in turn. The queue is dropped with its activity.
 */
public final class EventSink {
    /** What the queue showed last. */
    public enum Kind {
        Fragment,
        Dialog
    }

    /** Asks the activity on screen to show what its queue holds. */
    public static final class FlushEvent {
    }

    @NonNull
    public final FragmentLoadQueue loadQueue;
    @NonNull
    public final DialogQueue<DialogRequest> dialogQueue;
    @NonNull
    public final ItemAdapter sheetQueue;
    @NonNull
    public final ViewPresenter popups;
    public boolean paused;
    /** Whether the fragment queue has nothing in flight. */
    public boolean idle;
    @Nullable
    public Kind lastShown;

    public EventSink(@NonNull FragmentActivity activity, @NonNull FragmentLoadQueue.QueueHost queueHost,
            @NonNull ViewPresenter.ViewCallbacks viewCallbacks, @NonNull LifecycleOwner lifecycleOwner,
            @NonNull ViewGroup container) {
        dialogQueue = new DialogQueue<>(activity);
        dialogQueue.setPaused(true);
        sheetQueue = new ItemAdapter(this);
        sheetQueue.container = new WeakReference<>(container);
        popups = new ViewPresenter(viewCallbacks, this);
        loadQueue = new FragmentLoadQueue(queueHost, this, this);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                dialogQueue.clear();
                dialogQueue.setActivity(null);
            }
        });
    }

    /** The fragment queue went idle: what waits behind it may be shown now. */
    public void signal() {
        idle = true;
        flush();
    }

    /** Notes what the queue just showed; a fragment keeps dialogs back until the queue is idle again. */
    public void log(@NonNull Kind kind) {
        lastShown = kind;
        if (kind == Kind.Fragment) {
            idle = false;
            dialogQueue.setPaused(true);
        }
    }

    /** Shows the next waiting dialog unless the activity is paused or a fragment is in flight. */
    public void flush() {
        dialogQueue.setPaused(paused || !idle);
        if (dialogQueue.isShowing()) {
            lastShown = Kind.Dialog;
        }
    }
}
