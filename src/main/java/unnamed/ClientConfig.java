/*
 * Plain mutable holder for a client's options, its set of listeners, the executor to use and a
 * ConfigFetchHelper session.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ClientConfig {
    public ClientOptions config;
    public Set<ClientListener> listeners;
    public Executor executor;
    public ConfigFetchHelper session;
}
