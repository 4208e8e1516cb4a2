/*
 * Builds, once at class load, a fixed list of coroutine exception handlers that holds a single
 * PreHandlerExceptionHandler.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class ServiceRegistry {

    @NotNull
    public static final Collection<CoroutineExceptionHandler> services;

    static
    {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new CoroutineExceptionHandler[]{new PreHandlerExceptionHandler()}).iterator();
        } catch (Throwable throwable) {
            // Any failure while creating the handler is rethrown as ServiceConfigurationError,
            // which makes this class fail to initialize.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        services = (Collection) SequencesKt.toList(SequencesKt.asSequence(iterator));
    }
}
