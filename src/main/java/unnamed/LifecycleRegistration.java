package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Keeps an observer on the whole app's lifecycle (ProcessLifecycleOwner) from register to unregister. */
public final class LifecycleRegistration {
    @NonNull
    public final LifecycleObserver observer;

    public LifecycleRegistration(@NonNull LifecycleObserver observer) {
        this.observer = observer;
    }

    public void register() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    public void unregister() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
    }
}
