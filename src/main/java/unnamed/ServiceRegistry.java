package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.jetbrains.annotations.NotNull;

/**
 * Static list of exception handlers, built once when the class loads and holding one
 * PreHandlerExceptionHandler.
 */
public final class ServiceRegistry {

    @NotNull
    public static final Collection<ExceptionHandler> services;

    static
    {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ExceptionHandler[]{new PreHandlerExceptionHandler()}).iterator();
        } catch (Throwable throwable) {
            // Any failure becomes a ServiceConfigurationError, so class initialization fails.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        services = (Collection) SequenceUtils.toList(IteratorUtils.asSequence(iterator));
    }
}
