package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Executor;

/** The built event transport component: the provider of the process's one CctEventFactory. */
public final class AppComponent2 implements Closeable {

    public ValueProvider contextProvider;
    public ValueProvider<String> stringProvider;
    public ScopeModule scopeModule;
    public ValueProvider<EventStore> closeableProvider;
    public ValueProvider<Executor> executorProvider;
    public ValueProvider<CctEventFactory> timeProvider;
    public ConstantProvider coroutineModule;

    /**
     * Closes only the event store. The provided object must be an SQLiteEventStore, or the cast
     * throws.
     */
    @Override
    public final void close() throws IOException {
        ((SQLiteEventStore) closeableProvider.get()).close();
    }
}
