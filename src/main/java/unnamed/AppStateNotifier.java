package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Tells listeners when the app comes to the foreground or goes to the background (any of its
 * activities started, or all stopped).
 */
public final class AppStateNotifier implements DefaultLifecycleObserver {
    public static final AppStateNotifier instance = new AppStateNotifier();

    public enum State {
        FOREGROUND, BACKGROUND
    }

    public interface Listener {
        /** initial is true for the report a listener gets when it is added, false for later changes. */
        void onAppStateChanged(@NonNull State state, boolean initial);
    }

    @NonNull
    public final ObserverList<Listener> listeners = new ObserverList<>();
    @NonNull
    public State state = State.BACKGROUND;
    private boolean observing;

    private AppStateNotifier() {
    }

    /** Adds the listener and tells it the current state; call on the main thread. */
    public void addListener(@NonNull Listener listener) {
        if (!observing) {
            observing = true;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
        if (listeners.addObserver(listener)) {
            listener.onAppStateChanged(state, true);
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        setState(State.FOREGROUND);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        setState(State.BACKGROUND);
    }

    private void setState(@NonNull State newState) {
        if (state == newState) return;
        state = newState;
        for (Listener listener : listeners) {
            listener.onAppStateChanged(newState, false);
        }
    }
}
