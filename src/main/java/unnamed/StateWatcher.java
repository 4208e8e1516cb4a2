package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Tells its listener whether the app is in active use: active while any activity of the process is
 * started. Watches the given lifecycle, or the whole process's for null.
 */
public final class StateWatcher implements DefaultLifecycleObserver {
    @NonNull
    private final AppLifecycle.Listener listener;
    @Nullable
    private final Lifecycle lifecycle;
    private boolean started;

    public StateWatcher(@NonNull AppLifecycle.Listener listener, @Nullable Lifecycle lifecycle) {
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    /** Starts watching, on the main thread; the listener hears of the current state at once. */
    public void start() {
        ThreadUtils.runOnMainThread(() -> {
            if (started) {
                return;
            }
            started = true;
            Lifecycle watched = lifecycle != null ? lifecycle : ProcessLifecycleOwner.get().getLifecycle();
            watched.addObserver(this);
        });
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        listener.onChange(new AppLifecycle.State(true));
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        listener.onChange(new AppLifecycle.State(false));
    }
}
