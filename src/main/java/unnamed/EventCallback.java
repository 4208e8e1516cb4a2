package unnamed;

import org.jetbrains.annotations.NotNull;

@InternalApi
public interface EventCallback extends JobHandle {
    /**
     * Called with the job that the event concerns. The job is never null.
     */
    void onEvent(@NotNull CancellableJob2 evt);
}
