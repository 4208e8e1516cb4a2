/*
 * Factory whose get builds a new Session each time from fresh options and preconditions, the
 * connector from ConnectorFactory's holder, a store from sessionFactory and the string value
 * provider.
 */
package unnamed;

public final class SessionProvider implements InstanceFactory {
    public final SessionStoreProvider sessionFactory;
    public final ValueProvider<String> provider;

    public SessionProvider(SessionStoreProvider sessionFactory, ValueProvider<String> provider) {
        this.sessionFactory = sessionFactory;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new Session(
                new SessionOptions(),
                new Preconditions2(),
                (Connector) ConnectorFactory.InstanceHolder.INSTANCE.get(),
                (SessionStore) sessionFactory.get(),
                provider
        );
    }
}
