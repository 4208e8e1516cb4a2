package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/**
 * Receives each lifecycle event along with the host it came from. Added to a Lifecycle, it gets
 * the events as a LifecycleEventObserver, with the owner as the host.
 */
public interface StateChangeListener2 extends LifecycleEventObserver {

    void onStateChanged(@NotNull HasLifecycle host, @NotNull Lifecycle.Event event);

    @Override
    default void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        onStateChanged((HasLifecycle) owner::getLifecycle, event);
    }
}
