package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

/**
 * A job that can be cancelled.
 */
@InternalApi
public interface CancellableJob extends Job {
    /**
     * Return the {@link CancellationException} of this job.
     */
    @NotNull
    CancellationException getCancellationException();
}
