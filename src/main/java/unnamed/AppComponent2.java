package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class AppComponent2 implements Closeable {

    public ValueProvider contextProvider;
    public ValueProvider<String> stringProvider;
    public ScopeModule scopeModule;
    public ValueProvider<EventStore> closeableProvider;
    public ValueProvider<Executor> executorProvider;
    public ValueProvider<CctEventFactory> timeProvider;
    public ConstantProvider coroutineModule;

    /**
     * Closes only the event store. The provided object must be an EventStoreBase, or the cast
     * throws.
     */
    @Override
    public final void close() throws IOException {
        ((EventStoreBase) closeableProvider.get()).close();
    }
}
