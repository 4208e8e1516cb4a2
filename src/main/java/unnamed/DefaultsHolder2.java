package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the main dispatcher, read once when the class loads.
 */
public final class DefaultsHolder2 {
    @NotNull
    public static final MainDispatcher scope;
    static {
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        scope = MainDispatcherHolder.dispatcher;
    }
}
