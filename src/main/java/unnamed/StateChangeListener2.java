package unnamed;

import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;

/**
 * Receives each lifecycle event along with the host it came from.
 */
public interface StateChangeListener2 extends StateObserver {

    void onStateChanged(@NotNull HasLifecycle host, @NotNull Lifecycle.Event event);

}
