/*
 * Coroutine-style fetcher contract: a factory builds a fetcher from a source object and coil
 * Options, and fetchState produces a coil FetchResult.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendFetcher {

    interface Factory<T> {
        SuspendFetcher create(@NotNull Object start, @NotNull coil.request.Options previous);
    }

    Object fetchState(@NotNull Continuation<? super coil.fetch.FetchResult> continuation);
}
