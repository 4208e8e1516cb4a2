/*
 * A coroutine Job that also receives events as JobSupport objects through onEvent.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;

@InternalApi
public interface EventCallback extends Job {
    void onEvent(@NotNull JobSupport evt);
}
